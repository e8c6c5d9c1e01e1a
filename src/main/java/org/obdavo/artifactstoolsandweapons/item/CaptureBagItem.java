/*
 * Holds at most one captured living entity, stored as the entity's saved NBT in the
 * CAPTURED_ENTITY component. The static capture method checks canCapture, saves the target into
 * the bag and discards the entity from the world. useOn recreates the entity from that tag on the
 * block face the player clicked, then clears the component. Whether the component is present
 * decides the glint, whether a dropped bag despawns and which tooltip is shown.
 */
package org.obdavo.artifactstoolsandweapons.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.obdavo.artifactstoolsandweapons.bag.IBag;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;

/**
 * Capture Bag: stores ONE living entity's full NBT. While it holds a capture it glints, and
 * using it on a block re-spawns the entity next to the clicked face. Captured data is
 * read/written via the standard save-tag/spawn-by-tag mechanism.
 */
public class CaptureBagItem extends Item implements IBag {

    /** Entity types that may not be captured: a data-driven blacklist. */
    public static final TagKey<EntityType<?>> BLACKLIST = TagKey.create(
            Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "capture_blacklist"));

    public CaptureBagItem(Properties props) {
        // A stack size of 1 keeps each captured entity on a single bag.
        super(props.stacksTo(1));
    }

    /**
     * A filled bag is detected only by the component being present, not by its contents.
     */
    public static boolean hasCapture(ItemStack stack) {
        return stack.has(ModDataComponents.CAPTURED_ENTITY.get());
    }

    /** Whether the player may capture the target; more types can be excluded via the blacklist tag. */
    public static boolean canCapture(Player player, LivingEntity target) {
        // Players and entities that are dead or dying are always refused.
        if (target instanceof Player || !target.isAlive()) return false;
        if (target.isPassenger() || target.isVehicle()) return false; // no riders or mounts
        if (target.getType().is(BLACKLIST)) return false;
        // Types that cannot be serialized could not be recreated from the saved tag on release.
        if (!target.getType().canSerialize()) return false;
        // A tamed animal can be captured only by its owner. Untamed animals pass this check.
        if (target instanceof TamableAnimal tame && tame.isTame() && !tame.isOwnedBy(player)) return false;
        return true;
    }

    /**
     * Stores the entity into the bag and discards it.
     *
     * @return true if the capture happened (the entity was consumed).
     */
    public static boolean capture(Player player, ItemStack bag, LivingEntity target) {
        // Capture happens only on the server. On the client this returns false and nothing
        // changes.
        if (!(target.level() instanceof ServerLevel level)) return false;
        // A filled bag refuses a second capture, so the entity it already holds is never
        // overwritten.
        if (hasCapture(bag) || !canCapture(player, target)) return false;

        if (target instanceof Mob mob && mob.isLeashed()) {
            mob.dropLeash(true, true); // drop the lead as an item rather than losing it
        }

        CompoundTag tag = new CompoundTag();
        // If saving fails, the bag stays empty and the target stays in the world.
        if (!target.save(tag)) return false;
        bag.set(ModDataComponents.CAPTURED_ENTITY.get(), CustomData.of(tag));

        // The puff is centred at half the target's bounding-box height, using 12 particles spread
        // 0.3 blocks on each axis.
        level.sendParticles(ParticleTypes.POOF,
                target.getX(), target.getY() + target.getBbHeight() / 2, target.getZ(),
                12, 0.3, 0.3, 0.3, 0.02);
        level.playSound(null, target.getX(), target.getY(), target.getZ(),
                SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1.0f, 0.8f);
        // discard removes the entity without killing it, so it drops no loot and no death is
        // triggered.
        target.discard();
        return true;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        ItemStack stack = context.getItemInHand();
        // An empty bag passes, so its block interaction does nothing and other handling can
        // continue.
        if (!hasCapture(stack)) return InteractionResult.PASS;
        // The client reports success without spawning anything; the server does the actual
        // release.
        if (level.isClientSide) return InteractionResult.SUCCESS;

        ServerLevel serverLevel = (ServerLevel) level;
        Direction face = context.getClickedFace();
        // The spawn position is the block next to the clicked face. For example, clicking the top
        // of a block at y=64 spawns at y=65.
        BlockPos spawnPos = context.getClickedPos().relative(face);

        // Strip the UUID so the recreated (respawned) entity gets a fresh identity instead of
        // colliding with any still-loaded copy.
        CompoundTag tag = stack.get(ModDataComponents.CAPTURED_ENTITY.get()).copyTag();
        tag.remove("UUID");
        // The entity type is resolved from the tag's "id" entry. If no entity can be created, the
        // bag keeps its capture, because the component is removed only after a successful spawn.
        Optional<Entity> spawned = EntityType.create(tag, serverLevel);
        if (spawned.isEmpty()) {
            if (context.getPlayer() != null) {
                context.getPlayer().displayClientMessage(
                        Component.translatable("message.artifactstoolsandweapons.capture.cannot_release"), true);
            }
            return InteractionResult.FAIL;
        }
        Entity entity = spawned.get();
        // The entity is placed at the centre of the block horizontally (+0.5 on x and z), standing
        // on the block's floor.
        Vec3 pos = new Vec3(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
        // The rotation saved in the tag is kept.
        entity.moveTo(pos.x, pos.y, pos.z, entity.getYRot(), entity.getXRot());
        // Saved motion and fall distance are cleared so the released entity does not fly off or
        // take fall damage carried over from capture.
        entity.setDeltaMovement(Vec3.ZERO);
        entity.fallDistance = 0f;
        serverLevel.addFreshEntity(entity);

        stack.remove(ModDataComponents.CAPTURED_ENTITY.get());
        serverLevel.sendParticles(ParticleTypes.POOF, pos.x, pos.y + 0.5, pos.z, 12, 0.3, 0.3, 0.3, 0.02);
        serverLevel.playSound(null, pos.x, pos.y, pos.z, SoundEvents.BUNDLE_REMOVE_ONE, SoundSource.PLAYERS, 1.0f, 1.0f);
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return hasCapture(stack);
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        if (hasCapture(stack)) {
            entity.setUnlimitedLifetime(); // a dropped filled bag never despawns; no-op when empty
        }
        // Returning false lets the dropped item's normal update continue.
        return false;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        CustomData data = stack.get(ModDataComponents.CAPTURED_ENTITY.get());
        if (data != null) {
            CompoundTag tag = data.copyTag();
            // The type name comes from the saved "id" string. An unknown id shows "???" instead.
            Component typeName = EntityType.byString(tag.getString("id"))
                    .map(EntityType::getDescription)
                    .orElse(Component.literal("???"));
            tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.capture.contains", typeName)
                    .withStyle(ChatFormatting.GOLD));
            // The custom name is shown only when the tag stores it as a string and registries are
            // available to parse it as a text component.
            if (tag.contains("CustomName", Tag.TAG_STRING) && context.registries() != null) {
                try {
                    Component custom = Component.Serializer.fromJson(tag.getString("CustomName"), context.registries());
                    if (custom != null) tooltip.add(custom.copy().withStyle(ChatFormatting.YELLOW));
                } catch (Exception ignored) {
                    // Lenient: a bad custom-name json just omits the line.
                }
            }
            tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.capture.release")
                    .withStyle(ChatFormatting.AQUA));
        } else {
            tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.capture.empty")
                    .withStyle(ChatFormatting.AQUA));
            tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.capture.no_bosses")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
        // This line is added whether or not the bag holds a capture.
        tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.bag.only_container")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
