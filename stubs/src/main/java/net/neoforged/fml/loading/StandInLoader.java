// Stand-in of the host: the loader entry. Starts each mod on the class path as NeoForge does, once per process,
// and hands back a fresh server level with one player in it.
package net.neoforged.fml.loading;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class StandInLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"");
    private static boolean started;

    private StandInLoader() { }

    public static synchronized ServerLevel start() {
        if (!started) {
            try {
                loadMods();
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Mod loading failed", e);
            }
            started = true;
        }
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "Dev");
        player.moveTo(0.5, 0.0, 0.5, 0.0F, 0.0F);
        level.addFreshEntity(player);
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().player = player;
        return level;
    }

    private static void loadMods() throws IOException, ReflectiveOperationException {
        bootstrapGame();
        IEventBus modBus = new EventBus();
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(StandInLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            String toml;
            try (InputStream in = url.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Reads only the first modId in each mods file with a pattern, where NeoForge parses
            // the TOML and allows several mods per file.
            Matcher m = MOD_ID.matcher(toml);
            if (!m.find()) continue;
            Path root = rootOf(url);
            roots.add(root);
            startMod(m.group(1), root, modBus);
        }
        // Every registry fires its RegisterEvent in turn, as the game registers its content.
        for (Registry<?> r : List.of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.BLOCK,
                BuiltInRegistries.ATTRIBUTE, BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.PARTICLE_TYPE, BuiltInRegistries.ENTITY_TYPE,
                NeoForgeRegistries.ATTACHMENT_TYPES, BuiltInRegistries.ITEM, BuiltInRegistries.MENU, BuiltInRegistries.RECIPE_TYPE,
                BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(r));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        ClientHooks.fireClientRegistration(modBus);
        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        for (Path root : roots) {
            Level.setRecipeManager(RecipeManager.load(root));
            loadEnchantments(root, enchantments);
        }
        BuiltInRegistries.CREATIVE_MODE_TAB.stream().forEach(tab ->
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, RegistryAccess.INSTANCE)));
    }

    private static void bootstrapGame() {
        List.of(Items.AIR, Blocks.AIR, SoundEvents.BUNDLE_INSERT, ParticleTypes.POOF, MobEffects.POISON, NeoForgeRegistries.ATTACHMENT_TYPES);
        RecipeManager.bootstrap();
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().build());
        DefaultAttributes.put(EntityType.ZOMBIE, Zombie.createAttributes().build());
        DefaultAttributes.put(EntityType.WARDEN, Warden.createAttributes().build());
        DefaultAttributes.put(EntityType.COW, Cow.createAttributes().build());
        DefaultAttributes.put(EntityType.PIG, Pig.createAttributes().build());
        DefaultAttributes.put(EntityType.WOLF, Wolf.createAttributes().build());
        DefaultAttributes.put(EntityType.ENDER_DRAGON, EnderDragon.createAttributes().build());
        DefaultAttributes.put(EntityType.WITHER, WitherBoss.createAttributes().build());
    }

    private static void startMod(String modId, Path root, IEventBus modBus) throws IOException, ReflectiveOperationException {
        List<Class<?>> classes = new ArrayList<>();
        for (String file : listFiles(root)) {
            if (file.endsWith(".class") && !file.equals("module-info.class")) {
                classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, StandInLoader.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            // Needs a public constructor taking only the event bus, else NoSuchMethodException
            // aborts loading; NeoForge also accepts other parameters such as the mod container and
            // dist.
            if (mod != null && mod.value().equals(modId)) c.getConstructor(IEventBus.class).newInstance(modBus);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Ignores the annotation's dist list and registers the class on either side, where
            // NeoForge registers it only when the running dist is listed.
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
    }

    private static void loadEnchantments(Path root, Registry<Enchantment> registry) throws IOException {
        Pattern p = Pattern.compile("data/([^/]+)/enchantment/([^/]+)\\.json");
        for (String file : listFiles(root)) {
            Matcher m = p.matcher(file);
            if (!m.matches()) continue;
            try (InputStream in = StandInLoader.class.getClassLoader().getResourceAsStream(file)) {
                Enchantment e = Enchantment.fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                Registry.register(registry, ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2)), e);
            }
        }
    }

    private static Path rootOf(URL url) {
        return Paths.get(java.net.URI.create(url.toString())).getParent().getParent();
    }

    public static List<String> listFiles(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(f -> root.relativize(f).toString().replace('\\', '/')).toList();
        }
    }
}
