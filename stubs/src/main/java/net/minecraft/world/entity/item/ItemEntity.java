// Stand-in of the host.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private boolean unlimitedLifetime;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        // Gives no random toss velocity, unlike the game's constructor.
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack getItem() { return item; }
    public void setUnlimitedLifetime() { unlimitedLifetime = true; }
    public boolean hasUnlimitedLifetime() { return unlimitedLifetime; }

    @Override
    public void tick() {
        if (item.getItem().onEntityItemUpdate(item, this)) return;
        super.tick();
        if (!unlimitedLifetime && ++age >= 6000) discard();
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { unlimitedLifetime = tag.getBoolean("Unlimited"); }
    /**
     * Saves neither the stack nor the age, unlike the game, which writes both.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putBoolean("Unlimited", unlimitedLifetime); }
}
