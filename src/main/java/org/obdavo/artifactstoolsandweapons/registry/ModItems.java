/*
 * Registers every item of the mod under the artifactstoolsandweapons namespace through a single
 * NeoForge deferred register, pairing each item class with its tier, durability, stack limit, fire
 * resistance and attribute modifiers. Each static field holds a DeferredItem whose supplier only
 * runs when the item registry is populated, so the item objects do not exist when this class is
 * first loaded. Most weapons get their damage, speed and reach from vanilla createAttributes
 * helpers plus optional extra modifiers. The command spear instead builds its whole modifier set
 * by hand in a private helper. Callers read items through the holders after registration.
 */
package org.obdavo.artifactstoolsandweapons.registry;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.obdavo.artifactstoolsandweapons.bag.BagTier;
import org.obdavo.artifactstoolsandweapons.item.BagItem;
import org.obdavo.artifactstoolsandweapons.item.BeaconPrismItem;
import org.obdavo.artifactstoolsandweapons.item.CaptureBagItem;
import org.obdavo.artifactstoolsandweapons.item.CommandSpearItem;
import org.obdavo.artifactstoolsandweapons.item.CommandSpearTier;
import org.obdavo.artifactstoolsandweapons.item.ExcavatorItem;
import org.obdavo.artifactstoolsandweapons.item.ExperienceBagItem;
import org.obdavo.artifactstoolsandweapons.item.HammerItem;
import org.obdavo.artifactstoolsandweapons.item.HeavyAxeItem;
import org.obdavo.artifactstoolsandweapons.item.HeavyToolTier;
import org.obdavo.artifactstoolsandweapons.item.NecromancerStaffItem;
import org.obdavo.artifactstoolsandweapons.item.ParalyzingSwordItem;
import org.obdavo.artifactstoolsandweapons.item.ReflectSwordItem;
import org.obdavo.artifactstoolsandweapons.item.ReflectSwordTier;
import org.obdavo.artifactstoolsandweapons.item.ScytheItem;
import org.obdavo.artifactstoolsandweapons.item.SlipperItem;
import org.obdavo.artifactstoolsandweapons.item.SlipperTier;
import org.obdavo.artifactstoolsandweapons.item.SwordGalaxyitem;
import org.obdavo.artifactstoolsandweapons.item.VenomousScytheItem;
import org.obdavo.artifactstoolsandweapons.item.WitheringSwordItem;
import org.obdavo.artifactstoolsandweapons.item.ZaahenGlaiveItem;

/**
 * Holders are static finals, so they are created in textual order when the class initialises,
 * while the Item instances themselves are built later by the register.
 */
public class ModItems {
    /**
     * Has to stay the first field because every later initialiser calls ITEMS.register, and a
     * holder declared above it would see null; the namespace turns "reflect_sword" into
     * artifactstoolsandweapons:reflect_sword, and nothing here is built until this register is
     * attached to the mod event bus.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("artifactstoolsandweapons");

    // Reflect Sword — custom tier, 25 durability
    public static final DeferredItem<ReflectSwordItem> REFLECT_SWORD = ITEMS.register("reflect_sword",
            () -> new ReflectSwordItem(ReflectSwordTier.INSTANCE,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(ReflectSwordTier.USES)
                            .attributes(SwordItem.createAttributes(ReflectSwordTier.INSTANCE, 3.0f, -2.4f))));

    // Venomous Scythe — netherite with extended range
    public static final DeferredItem<VenomousScytheItem> VENOMOUS_SCYTHE = ITEMS.register("venomous_scythe",
            () -> {
                // ADD_VALUE adds this to the player's base entity interaction range of 3.0, giving
                // 4.5 blocks while the scythe is in the main hand; the glaive further down adds
                // the same 1.5 under its own modifier id, and its holder is typed as plain Item,
                // so its own methods need a cast.
                float reach = 1.5f;
                // withModifierAdded returns the sword's damage and speed modifiers with the range
                // entry appended, so all three apply together; the -3.0 speed modifier on the base
                // 4.0 leaves 1.0 attack per second.
                return new VenomousScytheItem(Tiers.NETHERITE,
                        new Item.Properties()
                                .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 8.0f, -3.0f)
                                        .withModifierAdded(Attributes.ENTITY_INTERACTION_RANGE,
                                                new AttributeModifier(
                                                        ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "guadana_rango"),
                                                        reach,
                                                        AttributeModifier.Operation.ADD_VALUE),
                                                EquipmentSlotGroup.MAINHAND))
                                .stacksTo(1)
                );
            });

    // Command Spear — 5 range, 8 damage, -2.4 attack speed
    public static final DeferredItem<CommandSpearItem> COMMAND_SPEAR = ITEMS.register("command_spear",
            () -> new CommandSpearItem(CommandSpearTier.INSTANCE,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(CommandSpearTier.INSTANCE.getUses())
                            .component(DataComponents.ATTRIBUTE_MODIFIERS, buildCommandSpearAttributes())));

    // Slipper — tiered by material
    public static final DeferredItem<SlipperItem> COPPER_SLIPPER = ITEMS.register("copper_slipper",
            () -> new SlipperItem(SlipperTier.COPPER,
                    new Item.Properties().stacksTo(1).durability(SlipperTier.COPPER.getUses())));

    /**
     * Slipper durability is read from each SlipperTier's getUses, so changing a slipper tier
     * changes its item, unlike the fixed numbers used by the heavy tools below.
     */
    public static final DeferredItem<SlipperItem> IRON_SLIPPER = ITEMS.register("iron_slipper",
            () -> new SlipperItem(SlipperTier.IRON,
                    new Item.Properties().stacksTo(1).durability(SlipperTier.IRON.getUses())));

    public static final DeferredItem<SlipperItem> GOLD_SLIPPER = ITEMS.register("gold_slipper",
            () -> new SlipperItem(SlipperTier.GOLD,
                    new Item.Properties().stacksTo(1).durability(SlipperTier.GOLD.getUses())));

    public static final DeferredItem<SlipperItem> DIAMOND_SLIPPER = ITEMS.register("diamond_slipper",
            () -> new SlipperItem(SlipperTier.DIAMOND,
                    new Item.Properties().stacksTo(1).durability(SlipperTier.DIAMOND.getUses())));

    /**
     * Of all the slippers, only this one is fire resistant, so a dropped netherite slipper is not
     * destroyed by fire or lava.
     */
    public static final DeferredItem<SlipperItem> NETHERITE_SLIPPER = ITEMS.register("netherite_slipper",
            () -> new SlipperItem(SlipperTier.NETHERITE,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(SlipperTier.NETHERITE.getUses())
                            .fireResistant()));

    // Hammer — iron/diamond/netherite
    public static final DeferredItem<HammerItem> IRON_HAMMER = ITEMS.register("iron_hammer",
            () -> new HammerItem(HeavyToolTier.IRON,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(800)
                            .attributes(PickaxeItem.createAttributes(Tiers.IRON, 5.0f, -3.2f))));

    /**
     * Hammer, heavy axe, scythe and excavator durabilities are fixed numbers per material (800,
     * 2000, 4062) held by HeavyToolTier rather than read from Tiers, so editing Tiers values does
     * not change them.
     */
    public static final DeferredItem<HammerItem> DIAMOND_HAMMER = ITEMS.register("diamond_hammer",
            () -> new HammerItem(HeavyToolTier.DIAMOND,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(2000)
                            .attributes(PickaxeItem.createAttributes(Tiers.DIAMOND, 5.0f, -3.2f))));

    /**
     * The item's tier is HeavyToolTier, but its damage and speed come from the vanilla Tiers value
     * passed to PickaxeItem.createAttributes, so the weapon stats follow Tiers even though
     * durability does not; -3.2 on the base 4.0 speed gives 0.8 attacks per second.
     */
    public static final DeferredItem<HammerItem> NETHERITE_HAMMER = ITEMS.register("netherite_hammer",
            () -> new HammerItem(HeavyToolTier.NETHERITE,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(4062)
                            .fireResistant()
                            .attributes(PickaxeItem.createAttributes(Tiers.NETHERITE, 5.0f, -3.2f))));

    // Heavy Axe — iron/diamond/netherite
    public static final DeferredItem<HeavyAxeItem> IRON_HEAVY_AXE = ITEMS.register("iron_heavy_axe",
            () -> new HeavyAxeItem(HeavyToolTier.IRON,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(800)
                            .attributes(AxeItem.createAttributes(Tiers.IRON, 8.0f, -3.3f))));

    /**
     * Heavy axes add 8.0 damage on top of the tier bonus, and -3.3 on the base 4.0 leaves 0.7
     * attacks per second, the slowest swing in this file.
     */
    public static final DeferredItem<HeavyAxeItem> DIAMOND_HEAVY_AXE = ITEMS.register("diamond_heavy_axe",
            () -> new HeavyAxeItem(HeavyToolTier.DIAMOND,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(2000)
                            .attributes(AxeItem.createAttributes(Tiers.DIAMOND, 8.0f, -3.3f))));

    /**
     * As with every netherite heavy tool here, fireResistant is the only property that differs
     * from the diamond version apart from the tier and the durability.
     */
    public static final DeferredItem<HeavyAxeItem> NETHERITE_HEAVY_AXE = ITEMS.register("netherite_heavy_axe",
            () -> new HeavyAxeItem(HeavyToolTier.NETHERITE,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(4062)
                            .fireResistant()
                            .attributes(AxeItem.createAttributes(Tiers.NETHERITE, 8.0f, -3.3f))));

    // Scythe — iron/diamond/netherite
    public static final DeferredItem<ScytheItem> IRON_SCYTHE = ITEMS.register("iron_scythe",
            () -> new ScytheItem(HeavyToolTier.IRON, 3,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(800)
                            .attributes(HoeItem.createAttributes(Tiers.IRON, 4.0f, -3.0f))));

    /**
     * The integer argument rises 3, 5, 7 from iron to diamond to netherite and is the only scythe
     * setting that is not shared through the tier or the properties.
     */
    public static final DeferredItem<ScytheItem> DIAMOND_SCYTHE = ITEMS.register("diamond_scythe",
            () -> new ScytheItem(HeavyToolTier.DIAMOND, 5,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(2000)
                            .attributes(HoeItem.createAttributes(Tiers.DIAMOND, 4.0f, -3.0f))));

    /**
     * Scythes take their attributes from HoeItem.createAttributes with 4.0 damage and -3.0 speed,
     * giving 1.0 attack per second on the base 4.0.
     */
    public static final DeferredItem<ScytheItem> NETHERITE_SCYTHE = ITEMS.register("netherite_scythe",
            () -> new ScytheItem(HeavyToolTier.NETHERITE, 7,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(4062)
                            .fireResistant()
                            .attributes(HoeItem.createAttributes(Tiers.NETHERITE, 4.0f, -3.0f))));

    // Excavator — iron/diamond/netherite
    public static final DeferredItem<ExcavatorItem> IRON_EXCAVATOR = ITEMS.register("iron_excavator",
            () -> new ExcavatorItem(HeavyToolTier.IRON,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(800)
                            .attributes(ShovelItem.createAttributes(Tiers.IRON, 1.5f, -3.0f))));

    /**
     * Excavators add only 1.5 damage on top of the vanilla tier bonus, the lowest base damage of
     * the heavy tools.
     */
    public static final DeferredItem<ExcavatorItem> DIAMOND_EXCAVATOR = ITEMS.register("diamond_excavator",
            () -> new ExcavatorItem(HeavyToolTier.DIAMOND,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(2000)
                            .attributes(ShovelItem.createAttributes(Tiers.DIAMOND, 1.5f, -3.0f))));

    public static final DeferredItem<ExcavatorItem> NETHERITE_EXCAVATOR = ITEMS.register("netherite_excavator",
            () -> new ExcavatorItem(HeavyToolTier.NETHERITE,
                    new Item.Properties()
                            .stacksTo(1)
                            .durability(4062)
                            .fireResistant()
                            .attributes(ShovelItem.createAttributes(Tiers.NETHERITE, 1.5f, -3.0f))));

    // Sword Galaxy — netherite, 15 AD, -2.0 atk speed
    public static final DeferredItem<SwordGalaxyitem> SWORD_GALAXY_ITEM = ITEMS.register("sword_galaxy",
        () -> new SwordGalaxyitem(Tiers.NETHERITE,
                new Item.Properties()
                        .stacksTo(1)
                        .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 15.0f, -2.0f))));

    // Black Sword — netherite, 5 AD, -2.0 atk speed
    public static final DeferredItem<ParalyzingSwordItem> BLACK_SWORD_ITEM = ITEMS.register("black_sword",
        () -> new ParalyzingSwordItem(Tiers.NETHERITE,
                new Item.Properties()
                        .stacksTo(1)
                        .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 5.0f, -2.0f))));

    // Withering Sword — netherite, 9 AD
    public static final DeferredItem<WitheringSwordItem> WITHERING_SWORD = ITEMS.register("withering_sword",
            () -> new WitheringSwordItem(Tiers.NETHERITE,
                    new Item.Properties()
                            .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 9.0f, -2.4f))
                            .stacksTo(1)));

    // Zaahen Glaive — netherite, 14 AD, -3.0 atk speed, extended range
    public static final DeferredItem<Item> ZAAHEN_GLAIVE = ITEMS.register("zaahen_glaive",
            () -> new ZaahenGlaiveItem(Tiers.NETHERITE,
                    new Item.Properties()
                            .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 14.0f, -3.0f)
                                    .withModifierAdded(
                                            Attributes.ENTITY_INTERACTION_RANGE,
                                            new AttributeModifier(
                                                    ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "glaive_rango"),
                                                    1.5,
                                                    AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND))
                            .stacksTo(1)));

    // Beacon Prism
    public static final DeferredItem<BeaconPrismItem> BEACON_PRISM = ITEMS.register("beacon_prism",
            () -> new BeaconPrismItem(new Item.Properties()
                    .stacksTo(1)));

    // Eternal Flame — plain item
    public static final DeferredItem<Item> ETERNAL_FLAME = ITEMS.register("eternal_flame",
            () -> new Item(new Item.Properties().stacksTo(1)));

    // Necromancer's Staff
    public static final DeferredItem<NecromancerStaffItem> NECROMANCER_STAFF = ITEMS.register("necromancer_staff",
            () -> new NecromancerStaffItem(new Item.Properties()
                    .stacksTo(1)
                    .durability(5000)
                    .fireResistant()));

    /**
     * Builds the modifiers from scratch instead of calling a createAttributes helper, so no tier
     * damage bonus is added and the component replaces any default modifiers; for a player with
     * base 1.0 damage, 4.0 speed and 3.0 interaction range, this gives 9.0 damage, 1.6 attacks per
     * second and 8.0 blocks of reach, all only from the main hand.
     */
    private static ItemAttributeModifiers buildCommandSpearAttributes() {
        // Each modifier needs its own id, because modifiers on one attribute are keyed by id and a
        // shared id would let one entry replace another.
        ResourceLocation damageId = ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "command_spear_damage");
        ResourceLocation speedId = ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "command_spear_speed");
        ResourceLocation rangeId = ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "command_spear_range");
        // The builder keeps the three entries in this order, and the tooltip lists them in that
        // order too.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(damageId, 8.0, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(speedId, -2.4, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ENTITY_INTERACTION_RANGE,
                        new AttributeModifier(rangeId, 5.0, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }

    // Bag Items — one per tier
    public static final DeferredItem<BagItem> OVERWORLD_BAG = ITEMS.register("overworld_bag",
            () -> new BagItem(BagTier.OVERWORLD, new Item.Properties()));

    /**
     * Only the nether and end bags are fire resistant among the tier bags; the overworld and
     * container bags burn in fire or lava like ordinary items.
     */
    public static final DeferredItem<BagItem> NETHER_BAG = ITEMS.register("nether_bag",
            () -> new BagItem(BagTier.NETHER, new Item.Properties().fireResistant()));

    public static final DeferredItem<BagItem> END_BAG = ITEMS.register("end_bag",
            () -> new BagItem(BagTier.END, new Item.Properties().fireResistant()));

    /**
     * The field and registry name say container while the tier constant is CONTAINMENT; these
     * properties set no stack size or durability, so the Item.Properties defaults apply.
     */
    public static final DeferredItem<BagItem> CONTAINER_BAG = ITEMS.register("container_bag",
            () -> new BagItem(BagTier.CONTAINMENT, new Item.Properties()));

    // Capture Bag
    public static final DeferredItem<CaptureBagItem> CAPTURE_BAG = ITEMS.register("capture_bag",
            () -> new CaptureBagItem(new Item.Properties().fireResistant()));

    // Experience Bag
    public static final DeferredItem<ExperienceBagItem> EXPERIENCE_BAG = ITEMS.register("experience_bag",
            () -> new ExperienceBagItem(new Item.Properties().fireResistant()));

}
