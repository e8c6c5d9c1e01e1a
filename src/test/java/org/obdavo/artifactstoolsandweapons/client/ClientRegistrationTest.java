/*
 * Boots the mod with StandInLoader.start(), which gives the server level, and takes the client's
 * player as a ServerPlayer. Items used through its game mode therefore reach screens and renderers
 * in the same process. Rendering counts the vertices collected in a BufferSource, and minion
 * animations are read from each controller after a render. The translation check gathers key
 * literals from the source tree and the mod's registered items and entity types, then requires an
 * en_us entry for each.
 */
package org.obdavo.artifactstoolsandweapons.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;

import org.junit.jupiter.api.Test;
import org.obdavo.artifactstoolsandweapons.bag.BagMenu;
import org.obdavo.artifactstoolsandweapons.client.screen.BagScreen;
import org.obdavo.artifactstoolsandweapons.entity.SkeletalMinionEntity;
import org.obdavo.artifactstoolsandweapons.registry.*;

/**
 * The client side as the loader registers it: each entity type's renderer, the bag screen, and
 * the language file.
 */
class ClientRegistrationTest {
    private static final String MOD = "artifactstoolsandweapons";
    /**
     * JUnit makes a new instance for each test, so these initialisers, including
     * StandInLoader.start(), run once per test; the cast assumes the client's player object is a
     * ServerPlayer.
     */
    private final ServerLevel level = StandInLoader.start();
    private final ServerPlayer player = (ServerPlayer) Minecraft.getInstance().player;

    /**
     * Puts the stack in the main hand first, so the item sees itself held when the game mode uses
     * it.
     */
    private void use(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
    }

    /** Draws the entity with its registered renderer and returns how many vertices it drew. */
    private static int render(Entity entity) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack pose = new PoseStack();
        // Drawn at the origin with the entity's own yaw, partial tick 0.5 and full brightness.
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0, 0, 0, entity.getYRot(), 0.5F, pose, buffers, LightTexture.FULL_BRIGHT);
        assertTrue(pose.clear(), "every pushed pose was popped");
        return buffers.vertices;
    }

    @Test
    void everyModEntityDrawsThroughItsRenderer() {
        // A slipper charged for 20 ticks and thrown; a sneaking right click with the staff starts
        // the ritual, which summons a minion at its tick 60; a later left click casts a bolt.
        use(new ItemStack(ModItems.IRON_SLIPPER.get()));
        level.tick(20);
        player.releaseUsingItem();
        player.setShiftKeyDown(true);
        use(new ItemStack(ModItems.NECROMANCER_STAFF.get()));
        player.setShiftKeyDown(false);
        level.tick(3);
        Minecraft.getInstance().startAttack();
        Set<EntityType<?>> drawn = new HashSet<>();
        for (int tick = 0; tick < 60; tick++) {
            level.tick();
            for (Entity e : level.getAllEntities()) {
                // Only entities whose type id has the mod's namespace are drawn and recorded;
                // vanilla entities in the level are skipped.
                if (!BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).getNamespace().equals(MOD)) continue;
                assertTrue(render(e) > 0, () -> e.getType() + " drew nothing");
                drawn.add(e.getType());
                // On every tick a minion is seen during this run, its movement controller must
                // still be playing the spawn animation.
                if (e instanceof SkeletalMinionEntity minion) assertEquals("spawn", animation(minion, "movement"));
            }
        }
        // Set equality: a mod entity type that never appears in the run, or an extra one drawn,
        // fails the test.
        assertEquals(Set.of(ModEntities.SLIPPER.get(), ModEntities.NECROMANCER_BOLT.get(),
                ModEntities.SUMMONING_RITUAL.get(), ModEntities.SKELETAL_MINION.get()), drawn);
    }

    /** What the minion's controller plays after a render, or null when it is stopped. */
    private static String animation(SkeletalMinionEntity minion, String controller) {
        render(minion);
        // The render before the lookup lets the controllers choose their animation; only the first
        // stage's name is returned.
        var raw = minion.getAnimatableInstanceCache().getManagerForId(minion.getId()).getAnimationControllers().get(controller).getCurrentRawAnimation();
        return raw == null ? null : raw.getAnimationStages().get(0).animationName();
    }

    @Test
    void minionControllersFollowItsState() {
        SkeletalMinionEntity minion = ModEntities.SKELETAL_MINION.get().create(level);
        level.addFreshEntity(minion);
        // Setting tickCount to 100 puts the minion past its spawn phase, so movement plays idle
        // and attack plays nothing.
        minion.tickCount = 100;
        assertEquals("idle", animation(minion, "movement"));
        assertNull(animation(minion, "attack"));
        // Any horizontal motion switches movement to walk.
        minion.setDeltaMovement(0.2, 0, 0);
        assertEquals("walk", animation(minion, "movement"));
        minion.swing(InteractionHand.MAIN_HAND);
        // The tick after the swing lets the swing register before the attack controller is read.
        minion.tick();
        assertEquals("left_swipe", animation(minion, "attack"));
        // Starting the despawn switches movement to death.
        minion.beginDespawnAnimation();
        assertEquals("death", animation(minion, "movement"));
    }

    @Test
    void usingEachBagOpensItsScreen() {
        // Each of the four bags must open a BagScreen whose menu carries the bag's own tier.
        for (var bag : List.of(ModItems.OVERWORLD_BAG, ModItems.NETHER_BAG, ModItems.END_BAG, ModItems.CONTAINER_BAG)) {
            ItemStack stack = new ItemStack(bag.get());
            use(stack);
            BagScreen screen = assertInstanceOf(BagScreen.class, Minecraft.getInstance().screen);
            BagMenu menu = screen.getMenu();
            assertEquals(bag.get().getTier(), menu.getTier());
            GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
            screen.render(graphics, 0, 0, 0.0F);
            // The panel at the menu's size, then one frame for every bag and player slot.
            String size = menu.getImageWidth() + "x" + menu.getImageHeight();
            assertTrue(graphics.drawn.stream().anyMatch(s -> s.startsWith("sprite " + MOD + ":bag/panel") && s.endsWith(size)));
            // For a tier with 27 slots, for example, 1 panel + 27 + 36 = 64 sprites.
            assertEquals(1 + menu.getTier().slots + 36, graphics.drawn.stream().filter(s -> s.startsWith("sprite")).count());
        }
        // Closes the last bag screen so it does not stay open after the test.
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void everyTranslationKeyTheCodeNamesHasAnEntry() throws IOException {
        Set<String> keys = new TreeSet<>();
        // Matches a quoted key: a lowercase prefix, the mod id, then lowercase segments, digits
        // and dots, as in "creativetab.artifactstoolsandweapons.main".
        Pattern key = Pattern.compile("\"([a-z]+\\." + MOD + "\\.[a-z0-9_.]+)\"");
        try (Stream<Path> files = Files.walk(Path.of("src/main"))) {
            // All Java files, plus JSON files except en_us.json, are scanned, because the language
            // file would otherwise supply every key it defines.
            for (Path f : files.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".json") && !f.endsWith("en_us.json")).toList()) {
                key.matcher(Files.readString(f)).results().forEach(m -> keys.add(m.group(1)));
            }
        }
        // Item and entity description ids are built at run time, so they are added from the
        // registries rather than found as literals.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(MOD))
                .forEach(id -> keys.add(BuiltInRegistries.ITEM.get(id).getDescriptionId()));
        BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(MOD))
                .forEach(id -> keys.add(BuiltInRegistries.ENTITY_TYPE.get(id).getDescriptionId()));
        // Checks that both the source scan and the registry pass found keys, so an empty set
        // cannot pass.
        assertTrue(keys.contains("creativetab." + MOD + ".main") && keys.contains("entity." + MOD + ".slipper"));
        // Dropping every key the loaded language has leaves only those with no entry.
        keys.removeIf(Language.getInstance()::has);
        assertEquals(Set.of(), keys, "keys without an en_us entry");
    }
}
