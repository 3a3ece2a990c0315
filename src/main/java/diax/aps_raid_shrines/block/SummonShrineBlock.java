/*
 * Implements a two-block shrine whose lower half owns a SummonShrineBlockEntity holding type,
 * charge and activation state, while the upper half forwards every interaction down to it.
 * Placement adds the upper half and copies the shrine type from the placed item, and neighbour
 * updates and breaking take both halves down together. The charge item deposits up to the missing
 * amount, and once the configured total is reached setCharged flags both halves. A matching key or
 * compat-accepted item on a charged, idle shrine spawns a hovering display item and passes it to
 * the entity's startActivation. The CHARGED flag also selects the status message and enables
 * client particles.
 */
package diax.aps_raid_shrines.block;

import com.mojang.serialization.MapCodec;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.block.entity.SummonShrineBlockEntity;
import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;
import diax.aps_raid_shrines.config.ShrineConfig;
import diax.aps_raid_shrines.item.ShrineKeyItem;
import diax.aps_raid_shrines.registry.ModBlockEntities;
import diax.aps_raid_shrines.shrine.Pedestal;
import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.ShrineEffects;
import diax.aps_raid_shrines.util.ShrineStacks;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * The two-block Summon Shrine; its charge amount and charge item come from the config.
 *
 * Interaction:
 *  - charge item feeds the shrine (partial feeds allowed);
 *  - {@link ShrineKeyItem} of the matching type, or an item accepted by the Myths & Legends
 *    compat, starts the activation once fully charged (key consumption configurable);
 *  - empty hand prints the shrine's current state.
 */
public class SummonShrineBlock extends class_2237 {
    /**
     * Codec built from the settings-only constructor, returned by method_53969.
     */
    public static final MapCodec<SummonShrineBlock> CODEC = method_54094(SummonShrineBlock::new);
    /**
     * Stored in the state of both halves, so either half can be checked for a completed charge
     * without reading the block entity.
     */
    public static final class_2746 CHARGED = class_2746.method_11825("charged");
    /**
     * Lower half is field_12607 and upper half is field_12609; the lower one holds the block
     * entity.
     */
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    /**
     * Box inset by one sixteenth on each horizontal side and at full height, so each half uses the
     * same shape.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    /**
     * The default state is uncharged, lower half and MISC pedestal; method_9605 changes only the
     * pedestal, and method_9567 derives the upper half from it.
     */
    public SummonShrineBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664()
                .method_11657(CHARGED, false)
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(Pedestal.PROPERTY, Pedestal.MISC));
    }

    @Override
    public MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All three properties must be registered here or the method_11657 calls in the
        // constructor and elsewhere fail for an unknown property.
        builder.method_11667(CHARGED, HALF, Pedestal.PROPERTY);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the lower half gets an entity; every lookup elsewhere first resolves to the lower
        // position.
        return state.method_11654(HALF) == class_2756.field_12607 ? new SummonShrineBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The upper half has no entity, so it gets no ticker either.
        if (state.method_11654(HALF) != class_2756.field_12607) return null;
        return method_31618(type, ModBlockEntities.SUMMON_SHRINE, SummonShrineBlockEntity::tick);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        // The upper half needs a free, in-world block above.
        if (pos.method_10264() >= world.method_31600() - 1 || !world.method_8320(pos.method_10084()).method_26166(ctx)) return null;
        ShrineType type = ShrineStacks.typeOf(ctx.method_8041());
        // Items with no recognised shrine type fall back to the MISC pedestal.
        return this.method_9564().method_11657(Pedestal.PROPERTY, type == null ? Pedestal.MISC : type.pedestal());
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        if (state.method_11654(HALF) == class_2756.field_12609) {
            // The upper half survives only on top of this block's lower half.
            return belowState.method_27852(this) && belowState.method_11654(HALF) == class_2756.field_12607;
        }
        // The lower half needs a block below whose face toward field_11036 passes method_26206.
        return belowState.method_26206(world, below, class_2350.field_11036);
    }

    /** Sets the charged flag on both halves of the shrine at {@code pos}. */
    public static void setCharged(class_1937 world, class_2338 pos, boolean charged) {
        class_2680 state = world.method_8320(pos);
        if (!(state.method_26204() instanceof SummonShrineBlock)) return;
        class_2338 lowerPos = state.method_11654(HALF) == class_2756.field_12607 ? pos : pos.method_10074();
        for (class_2338 half : new class_2338[]{lowerPos, lowerPos.method_10084()}) {
            class_2680 current = world.method_8320(half);
            if (current.method_26204() == state.method_26204()) {
                world.method_8652(half, current.method_11657(CHARGED, charged), 3);
            }
        }
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // The upper half copies the placed state, so it inherits the same CHARGED and pedestal
        // values and differs only in HALF.
        world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609), 3);
        ShrineType type = ShrineStacks.typeOf(itemStack);
        // An entity that gets no type here makes typeAt return null, and method_55765 then refuses
        // every item at this shrine.
        if (type != null && world.method_8321(pos) instanceof SummonShrineBlockEntity shrine) {
            shrine.setShrineType(type);
        }
    }

    @Override
    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) {
        // Either half resolves to the lower position, so picking the upper half also yields the
        // typed summon stack.
        class_2338 lowerPos = state.method_11654(HALF) == class_2756.field_12607 ? pos : pos.method_10074();
        if (world.method_8321(lowerPos) instanceof SummonShrineBlockEntity shrine && shrine.getShrineType() != null) {
            return ShrineStacks.summon(shrine.getShrineType());
        }
        return super.method_9574(world, pos, state);
    }

    @Nullable
    private static ShrineType typeAt(class_1937 world, class_2338 lowerPos) {
        // Returns null when no shrine entity is present or when its type was never set.
        return world.method_8321(lowerPos) instanceof SummonShrineBlockEntity shrine ? shrine.getShrineType() : null;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(HALF);
        // This matches only the vertical neighbour that should be the partner, meaning the lower
        // half looks up and the upper half looks down.
        if (direction.method_10166() == class_2350.class_2351.field_11052 && (half == class_2756.field_12607) == (direction == class_2350.field_11036)) {
            boolean otherHalfOk = neighborState.method_27852(this) && neighborState.method_11654(HALF) != half;
            // If the partner is gone or is the same half, this half turns into field_10124's
            // default state, so the removal of one half cascades to the other.
            return otherHalfOk ? state : class_2246.field_10124.method_9564();
        }
        // A lower half that can no longer stand on the block below, checked through method_9558,
        // is removed the same way.
        if (half == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return state;
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.field_9236) {
            // The partner is one block above the lower half or one block below the upper half.
            class_2338 other = state.method_11654(HALF) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
            class_2680 otherState = world.method_8320(other);
            // This only clears a real partner, meaning this block with the opposite half, so an
            // unrelated block at that spot is left alone.
            if (otherState.method_27852(this) && otherState.method_11654(HALF) != state.method_11654(HALF)) {
                world.method_8652(other, class_2246.field_10124.method_9564(), 35);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                   class_1657 player, class_1268 hand, class_3965 hit) {
        // The upper half forwards the use to the lower half, with the hit rebased through
        // method_29328 to lowerPos, so both halves behave identically.
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2338 lowerPos = pos.method_10074();
            class_2680 lowerState = world.method_8320(lowerPos);
            if (lowerState.method_27852(this)) {
                return lowerState.method_55780(stack, world, player, hand, hit.method_29328(lowerPos));
            }
            return class_9062.field_47733;
        }

        ShrineType type = typeAt(world, pos);
        // An untyped shrine accepts nothing.
        if (type == null) return class_9062.field_47733;
        ShrineConfig config = APSRaidShrines.config();
        String shrineId = type.id();
        class_1792 requiredChargeItem = config.getChargeItem(shrineId);
        // The charge item is checked first, so an item that is both the charge item and a key is
        // treated as a charge.
        boolean isChargeItem = stack.method_31574(requiredChargeItem);
        boolean isKey = stack.method_7909() instanceof ShrineKeyItem || MythsAndLegendsCompat.accepts(stack, type);
        // Items that are neither get field_47731, which is kept separate from the field_47733
        // refusals below.
        if (!isChargeItem && !isKey) return class_9062.field_47731;

        // The client returns field_47728 for accepted items without acting, and charging and
        // activation run only on the server for a class_3222 player.
        if (world.field_9236 || !(player instanceof class_3222 serverPlayer)) return class_9062.field_47728;
        if (!(world.method_8321(pos) instanceof SummonShrineBlockEntity shrine)) return class_9062.field_47733;

        if (isChargeItem) {
            return handleCharge(config, stack, requiredChargeItem, world, pos, state, shrine, type, serverPlayer);
        }
        return handleKey(config, stack, requiredChargeItem, world, pos, state, shrine, type, serverPlayer);
    }

    private class_9062 handleCharge(ShrineConfig config, class_1799 stack, class_1792 requiredChargeItem, class_1937 world, class_2338 pos,
                                    class_2680 state, SummonShrineBlockEntity shrine, ShrineType type, class_3222 player) {
        // The same config lookup is used in the status and key paths, so the target stays
        // consistent across messages.
        int required = config.getChargeAmount(type.id(), true);
        if (state.method_11654(CHARGED)) {
            player.method_7353(class_2561.method_43471("message.aps_raid_shrines.already_charged").method_27692(class_124.field_1054), true);
            return class_9062.field_47733;
        }
        // Deposits are capped by what is missing and by the stack size; for example, required 8,
        // charge 5 and a stack of 10 gives missing 3 and deposits 3. If the charge already meets
        // or exceeds the requirement, missing is zero or negative and nothing is deposited.
        int missing = required - shrine.getCharge();
        int deposited = Math.min(missing, stack.method_7947());
        if (deposited <= 0) return class_9062.field_47733;
        // The charge is added even when the items are not removed, because consumption needs both
        // the config flag and shouldConsume for this player.
        if (config.consume_charge_items && config.shouldConsume(player)) stack.method_7934(deposited);
        shrine.setCharge(shrine.getCharge() + deposited, type);
        // The pitch rises with progress and is capped at 1.2; for example, charge 4 of 8 gives 0.8
        // + 0.4 × 0.5 = 1.0.
        ShrineEffects.sound(world, pos, class_3417.field_26980, class_3419.field_15245, 1.0F, 0.8F + 0.4F * Math.min(1.0F, shrine.getCharge() / (float) required));
        if (shrine.getCharge() >= required) {
            // Reaching the requirement flags both halves, which is the condition handleKey and the
            // particles check.
            setCharged(world, pos, true);
            ShrineEffects.sound(world, pos, class_3417.field_14703, class_3419.field_15245, 1.0F, 1.0F);
            player.method_7353(class_2561.method_43469("message.aps_raid_shrines.charged_summon", type.displayName(), config.summon_max_uses).method_27692(class_124.field_1060), true);
        } else {
            player.method_7353(class_2561.method_43469("message.aps_raid_shrines.charge_progress", shrine.getCharge(), required).method_27692(class_124.field_1075), true);
        }
        return class_9062.field_47728;
    }

    private class_9062 handleKey(ShrineConfig config, class_1799 stack, class_1792 requiredChargeItem, class_1937 world, class_2338 pos,
                                 class_2680 state, SummonShrineBlockEntity shrine, ShrineType type, class_3222 player) {
        // A ShrineKeyItem must match the shrine it's used at.
        if (stack.method_7909() instanceof ShrineKeyItem && ShrineKeyItem.typeOf(stack) != type) {
            // Compat-accepted items skip this check because MythsAndLegendsCompat.accepts was
            // already given the shrine type.
            player.method_7353(class_2561.method_43469("message.aps_raid_shrines.wrong_key", type.displayName()).method_27692(class_124.field_1061), true);
            return class_9062.field_47733;
        }
        int required = config.getChargeAmount(type.id(), true);
        if (!state.method_11654(CHARGED)) {
            player.method_7353(class_2561.method_43469("message.aps_raid_shrines.not_charged",
                    shrine.getCharge(), required, requiredChargeItem.method_7848()).method_27692(class_124.field_1061), true);
            return class_9062.field_47733;
        }
        // A second key use during an ongoing activation is refused before anything is consumed or
        // spawned.
        if (shrine.isActivating()) return class_9062.field_47733;

        // The key item, its display stack and its registry id are read before any keys are
        // consumed.
        class_1792 keyItem = stack.method_7909();
        class_1799 display = stack.method_46651(1);
        String keyItemId = class_7923.field_41178.method_10221(keyItem).toString();
        int consumedKeys = 0;
        if (config.consume_key_on_summon && config.shouldConsume(player)) {
            // No more keys are taken than the stack holds; for example, a configured amount of 3
            // with 2 in hand consumes 2, and that count is passed to startActivation.
            consumedKeys = Math.min(config.keyConsumeAmount(), stack.method_7947());
            stack.method_7934(consumedKeys);
        }
        // A display copy of the key hovers motionless above the shrine.
        class_1542 floatingItem = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 2.1, pos.method_10260() + 0.5, display);
        // The height of 2.1 above the lower half places the item just over the top of the
        // two-block shrine, at the same height as the charged particles.
        floatingItem.method_6989();
        floatingItem.method_5875(true);
        floatingItem.method_18800(0.0, 0.0, 0.0);
        world.method_8649(floatingItem);
        // The entity receives the spawned item, the consumed count and the key id, and manages the
        // activation from here on.
        shrine.startActivation(player, floatingItem, consumedKeys, keyItemId);
        return class_9062.field_47728;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2338 lowerPos = pos.method_10074();
            class_2680 lowerState = world.method_8320(lowerPos);
            // Empty-hand use on the upper half is forwarded the same way as item use.
            return lowerState.method_27852(this) ? lowerState.method_55781(world, player, hit.method_29328(lowerPos)) : class_1269.field_5811;
        }
        if (!world.field_9236 && APSRaidShrines.config().show_status_on_empty_hand
                && world.method_8321(pos) instanceof SummonShrineBlockEntity shrine) {
            ShrineConfig config = APSRaidShrines.config();
            ShrineType type = typeAt(world, pos);
            // Without a type the name shows as "?" and the config lookups use an empty id.
            String name = type == null ? "?" : type.displayName();
            String shrineId = type == null ? "" : type.id();
            int currentCharge = shrine.getCharge();
            int requiredCharge = config.getChargeAmount(shrineId, true);
            class_1792 requiredChargeItem = config.getChargeItem(shrineId);
            if (state.method_11654(CHARGED)) {
                player.method_7353(class_2561.method_43469("message.aps_raid_shrines.status_summon_charged",
                        name, shrine.getUsesRemaining(), currentCharge, requiredCharge).method_27692(class_124.field_1060), true);
            } else {
                player.method_7353(class_2561.method_43469("message.aps_raid_shrines.status",
                                name, currentCharge, requiredCharge, requiredChargeItem.method_7848())
                        .method_27692(class_124.field_1075), true);
            }
        }
        // The result depends only on the side, whether or not a status message was sent.
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Particles come only from the lower half of a charged shrine, each tick with a chance of
        // one in particleChance().
        if (state.method_11654(HALF) == class_2756.field_12607
                && state.method_11654(CHARGED)
                && APSRaidShrines.config().charged_particles
                && random.method_43048(APSRaidShrines.config().particleChance()) == 0) {
            // Each coordinate is jittered by up to 0.35 around the centre at height 2.1, and the
            // particle drifts upward at 0.03.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.7;
            double y = pos.method_10264() + 2.1 + (random.method_43058() - 0.5) * 0.7;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.7;
            world.method_8406(class_2398.field_11214, x, y, z, 0.0, 0.03, 0.0);
        }
    }
}
