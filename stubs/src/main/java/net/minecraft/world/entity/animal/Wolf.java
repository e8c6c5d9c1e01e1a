// Stand-in of the host.
package net.minecraft.world.entity.animal;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    /** Its owner's right click makes a tamed wolf sit down, or stand up. */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (!isTame() || !isOwnedBy(player)) return super.mobInteract(player, hand);
        // Toggling sit changes no behaviour here; the game's sit goal keeps a seated wolf still.
        orderedToSit = !orderedToSit;
        getNavigation().stop();
        setTarget(null);
        return InteractionResult.SUCCESS;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createMobAttributes().add(Attributes.MAX_HEALTH, 8.0).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 4.0);
    }
}
