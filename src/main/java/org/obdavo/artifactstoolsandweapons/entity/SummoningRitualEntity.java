/*
 * Runs a cast timer on the server that keeps itself at its owner's feet. It cancels if the owner
 * is missing or dead, or stops holding a Necromancer's Staff in the main hand. After CAST_TIME
 * ticks it reads the horde size from the held staff and calls startHorde once. It then has the
 * staff summon one mob every 6 ticks and discards itself after the last one. The owner id is not
 * saved, so a ritual loaded from disk discards itself on its first tick.
 */
package org.obdavo.artifactstoolsandweapons.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.obdavo.artifactstoolsandweapons.item.NecromancerStaffItem;
import org.obdavo.artifactstoolsandweapons.registry.ModEntities;

/** Ritual that follows a player holding a Necromancer's Staff and then summons the horde one by one. */
public class SummoningRitualEntity extends Entity {
    /**
     * 60 ticks, three seconds at 20 ticks per second.
     */
    public static final int CAST_TIME = 60;
    private UUID ownerId;
    /**
     * Set once the horde starts, so startHorde and the size lookup run a single time.
     */
    private boolean spawning;
    private int spawnIndex;
    private int spawnTotal;

    public SummoningRitualEntity(EntityType<? extends SummoningRitualEntity> type, Level level) {
        super(type, level);
        // noPhysics lets it move with the owner without colliding with blocks.
        this.noPhysics = true;
    }

    public SummoningRitualEntity(Level level, Player owner) {
        this(ModEntities.SUMMONING_RITUAL.get(), level);
        this.ownerId = owner.getUUID();
        this.setPos(owner.getX(), owner.getY() + 0.03, owner.getZ());
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    public void tick() {
        super.tick();
        // Clients do nothing; all timing and spawning happen on the server.
        if (level().isClientSide) return;
        if (ownerId == null) { discard(); return; }
        Player owner = level().getPlayerByUUID(ownerId);
        // The staff is checked every tick, so switching items cancels the ritual, even partway
        // through spawning.
        if (owner == null || !owner.isAlive()
                || !(owner.getMainHandItem().getItem() instanceof NecromancerStaffItem)) {
            discard();
            return;
        }
        this.setPos(owner.getX(), owner.getY() + 0.03, owner.getZ());
        if (!spawning && tickCount >= CAST_TIME) {
            NecromancerStaffItem staff = (NecromancerStaffItem) owner.getMainHandItem().getItem();
            spawnTotal = staff.getHordeTotal(owner.getMainHandItem());
            spawnIndex = 0;
            spawning = true;
            staff.startHorde(level(), owner);
        }
        // Mob i spawns at tick CAST_TIME plus 6 times i. With a total of 3, that is ticks 60, 66
        // and 72, and the first mob appears on the same tick the horde starts.
        if (spawning && tickCount >= CAST_TIME + spawnIndex * 6) {
            NecromancerStaffItem staff = (NecromancerStaffItem) owner.getMainHandItem().getItem();
            staff.summonHordeMobAt(level(), owner, owner.getMainHandItem(), spawnIndex, spawnTotal);
            spawnIndex++;
            if (spawnIndex >= spawnTotal) {
                discard();
            }
        }
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, serverEntity);
    }
}
