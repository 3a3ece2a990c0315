/*
 * Two-block-tall shrine whose lower half owns a RaidShrineBlockEntity holding the shrine type and
 * charge, while the upper half forwards clicks to it. Placement copies the type from the item
 * stack into the block entity, and neighbour updates and breaking keep both halves together;
 * setCharged mirrors CHARGED onto both halves. Using the configured charge item deposits charge
 * until the configured amount is reached. Using a key on a charged shrine consumes keys, spawns a
 * floating display item and starts the block entity's activation. Empty-hand use reports status,
 * and charged lower halves emit random particles on the client.
 */
package diax.aps_raid_shrines.block;

import com.mojang.serialization.MapCodec;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.block.entity.RaidShrineBlockEntity;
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

public class RaidShrineBlock extends class_2237 {

    /**
     * Codec required by the block-with-entity base class; it rebuilds the block from its settings
     * through the constructor.
     */
    public static final MapCodec<RaidShrineBlock> CODEC = method_54094(RaidShrineBlock::new);

    /**
     * Kept equal on both halves by setCharged; it gates charging, key use and particles.
     */
    public static final class_2746 CHARGED = class_2746.method_11825("charged");
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    /**
     * Both halves share this outline: inset one pixel on each horizontal side and full height, so
     * the pair forms a 14 by 32 by 14 pixel column.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 16, 15);

    public RaidShrineBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state is an uncharged lower half with the MISC pedestal; placement and
        // onPlaced overwrite pedestal and half as needed.
        method_9590(method_9595().method_11664()
                .method_11657(CHARGED, false)
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(Pedestal.PROPERTY, Pedestal.MISC));
    }

    @Override
    public MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property later set with method_11657 on this block must be registered here, or
        // setting it throws.
        builder.method_11667(CHARGED, HALF, Pedestal.PROPERTY);
    }

    @Override
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the lower half gets a block entity, which is why every handler resolves the lower
        // position before reading type or charge.
        return state.method_11654(HALF) == class_2756.field_12607 ? new RaidShrineBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Upper halves get no ticker because they have no block entity to tick.
        if (state.method_11654(HALF) != class_2756.field_12607) return null;
        return method_31618(type, ModBlockEntities.RAID_SHRINE, RaidShrineBlockEntity::tick);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        // Placement is refused in the world's top layer or above, and when the block above cannot
        // be replaced, since onPlaced writes the upper half there.
        if (pos.method_10264() >= world.method_31600() - 1) return null;
        if (!world.method_8320(pos.method_10084()).method_26166(ctx)) return null;

        // The pedestal variant comes from the shrine type on the item stack; an untyped stack
        // falls back to MISC.
        ShrineType type = ShrineStacks.typeOf(ctx.method_8041());
        return method_9564().method_11657(Pedestal.PROPERTY, type == null ? Pedestal.MISC : type.pedestal());
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        // An upper half needs a lower shrine half directly below; a lower half needs a full solid
        // top face on the block beneath.
        if (state.method_11654(HALF) == class_2756.field_12609) {
            return belowState.method_27852(this) && belowState.method_11654(HALF) == class_2756.field_12607;
        }
        return belowState.method_26206(world, below, class_2350.field_11036);
    }

    public static void setCharged(class_1937 world, class_2338 anyHalf, boolean value) {
        class_2680 state = world.method_8320(anyHalf);
        if (!(state.method_26204() instanceof RaidShrineBlock)) return;
        // Either half may be passed in; the lower position is derived from HALF so both halves are
        // updated alike.
        class_2338 lower = state.method_11654(HALF) == class_2756.field_12607 ? anyHalf : anyHalf.method_10074();
        for (class_2338 half : new class_2338[]{lower, lower.method_10084()}) {
            class_2680 s = world.method_8320(half);
            // A position is written only if it still holds this same block, so a half that is
            // already gone is not recreated.
            if (s.method_26204() == state.method_26204()) {
                // Flag 3 notifies neighbours and sends the change to clients.
                world.method_8652(half, s.method_11657(CHARGED, value), 3);
            }
        }
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // The upper half copies the placed state, including pedestal and charged values, with only
        // HALF switched.
        world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609), 3);

        // The type is stored only on the lower half's block entity; an untyped stack leaves it
        // untouched.
        ShrineType type = ShrineStacks.typeOf(itemStack);
        if (type != null && world.method_8321(pos) instanceof RaidShrineBlockEntity shrine) {
            shrine.setShrineType(type);
        }
    }

    @Override
    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) {
        class_2338 lowerPos = state.method_11654(HALF) == class_2756.field_12607 ? pos : pos.method_10074();
        // Picking either half yields a raid shrine stack of the stored type, so the picked item
        // places the same shrine; untyped shrines use the default pick.
        if (world.method_8321(lowerPos) instanceof RaidShrineBlockEntity shrine && shrine.getShrineType() != null) {
            return ShrineStacks.raid(shrine.getShrineType());
        }
        return super.method_9574(world, pos, state);
    }

    private static ShrineType typeAt(class_1937 world, class_2338 lowerPos) {
        // Returns null when no shrine block entity is at the position, as for an upper-half
        // position.
        return world.method_8321(lowerPos) instanceof RaidShrineBlockEntity shrine ? shrine.getShrineType() : null;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 neighbor,
                                  class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // A lower half updated from above, or an upper half updated from below, takes the
        // first branch and turns to air unless that neighbour is this block with the opposite
        // half. A lower half updated from below skips it and reaches the support check.
        class_2756 half = state.method_11654(HALF);
        // The neighbour on the other half's side must still be the matching half
        if (dir.method_10166() == class_2350.class_2351.field_11052
                && (half == class_2756.field_12607) == (dir == class_2350.field_11036)) {
            return neighbor.method_27852(this) && neighbor.method_11654(HALF) != half
                    ? state : class_2246.field_10124.method_9564();
        }
        // Only the lower half checks support here; the upper half's support is the lower half,
        // already covered by the branch above.
        if (half == class_2756.field_12607 && dir == class_2350.field_11033 && !state.method_26184(world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return state;
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Runs only on the server. The HALF comparison keeps the code from clearing a separate
        // shrine stacked directly above or below.
        if (!world.field_9236) {
            class_2338 other = state.method_11654(HALF) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
            class_2680 otherState = world.method_8320(other);
            if (otherState.method_27852(this) && otherState.method_11654(HALF) != state.method_11654(HALF)) {
                // Remove the other half without dropping it
                world.method_8652(other, class_2246.field_10124.method_9564(), 35);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                   class_1657 player, class_1268 hand, class_3965 hit) {
        // Interactions with the upper half are handled by the lower half
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2338 lowerPos = pos.method_10074();
            class_2680 lowerState = world.method_8320(lowerPos);
            if (lowerState.method_27852(this)) {
                // The hit result is retargeted to the lower position so the lower half's handler
                // works with its own block entity.
                return lowerState.method_55780(stack, world, player, hand, hit.method_29328(lowerPos));
            }
            return class_9062.field_47733;
        }

        ShrineType type = typeAt(world, pos);
        // An untyped shrine accepts no items.
        if (type == null) return class_9062.field_47733;

        ShrineConfig config = APSRaidShrines.config();
        String shrineId = type.id();
        class_1792 requiredChargeItem = config.getChargeItem(shrineId);
        // A stack is a key if it is a ShrineKeyItem of any type or passes the compatibility check;
        // a ShrineKeyItem of the wrong type is rejected later in handleKey with a message.
        boolean isChargeItem = stack.method_31574(requiredChargeItem);
        boolean isKey = (stack.method_7909() instanceof ShrineKeyItem)
                || MythsAndLegendsCompat.accepts(stack, type);

        // Any other item gets the pass-through result, leaving the interaction to the default
        // block use.
        if (!isChargeItem && !isKey) return class_9062.field_47731;

        // The client reports success at once; charge and activation change only on the server,
        // with a server player.
        if (world.field_9236 || !(player instanceof class_3222 serverPlayer)) {
            return class_9062.field_47728;
        }

        if (!(world.method_8321(pos) instanceof RaidShrineBlockEntity shrine)) return class_9062.field_47733;

        // The charge item is checked first, so an item that is both charge item and key is treated
        // as charge.
        if (isChargeItem) {
            return handleCharge(config, stack, requiredChargeItem, world, pos, state, shrine, type, serverPlayer);
        }
        return handleKey(config, stack, requiredChargeItem, world, pos, state, shrine, type, serverPlayer);
    }

    private class_9062 handleCharge(ShrineConfig config, class_1799 stack, class_1792 requiredItem,
                                    class_1937 world, class_2338 pos, class_2680 state,
                                    RaidShrineBlockEntity shrine, ShrineType type,
                                    class_3222 player) {
        int required = config.getChargeAmount(type.id(), false);

        // A charged shrine takes no more items, so nothing is consumed once the requirement is
        // met.
        if (state.method_11654(CHARGED)) {
            player.method_7353(class_2561.method_43471("message.aps_raid_shrines.already_charged")
                    .method_27692(class_124.field_1054), true);
            return class_9062.field_47733;
        }

        int missing = required - shrine.getCharge();
        // Example: required 16, charge 10 and a stack of 32 give missing 6 and deposited 6,
        // leaving 26 if consumption applies. Once charge meets the requirement, deposited is zero
        // or less and the method ends without consuming.
        int deposited = Math.min(missing, stack.method_7947());
        if (deposited <= 0) return class_9062.field_47733;

        // Items are removed only when both the config flag and the per-player check allow it, but
        // the charge is added either way.
        if (config.consume_charge_items && config.shouldConsume(player)) {
            stack.method_7934(deposited);
        }

        shrine.setCharge(shrine.getCharge() + deposited);

        // Pitch rises with progress from 0.8 to 1.2; at 10 of 16 it is 0.8 + 0.4 × 0.625 = 1.05,
        // and the min caps it at full charge.
        ShrineEffects.sound(world, pos, class_3417.field_26980,
                class_3419.field_15245, 1.0f, 0.8f + 0.4f * Math.min(1f, shrine.getCharge() / (float) required));

        // Reaching the requirement sets CHARGED on both halves, which later enables keys and
        // particles.
        if (shrine.getCharge() >= required) {
            setCharged(world, pos, true);
            ShrineEffects.sound(world, pos, class_3417.field_14703,
                    class_3419.field_15245, 1.0f, 1.0f);
            player.method_7353(class_2561.method_43469("message.aps_raid_shrines.charged", type.displayName())
                    .method_27692(class_124.field_1060), true);
        } else {
            player.method_7353(class_2561.method_43469("message.aps_raid_shrines.charge_progress",
                            shrine.getCharge(), required)
                    .method_27692(class_124.field_1075), true);
        }
        return class_9062.field_47728;
    }

    private class_9062 handleKey(ShrineConfig config, class_1799 stack, class_1792 requiredItem,
                                 class_1937 world, class_2338 pos, class_2680 state,
                                 RaidShrineBlockEntity shrine, ShrineType type,
                                 class_3222 player) {
        // Only ShrineKeyItem stacks carry a type to compare; items accepted through the
        // compatibility check skip this test.
        if (stack.method_7909() instanceof ShrineKeyItem && ShrineKeyItem.typeOf(stack) != type) {
            player.method_7353(class_2561.method_43469("message.aps_raid_shrines.wrong_key",
                            type.displayName())
                    .method_27692(class_124.field_1061), true);
            return class_9062.field_47733;
        }

        int required = config.getChargeAmount(type.id(), false);
        // The message shows current charge, the required amount and the charge item's name.
        if (!state.method_11654(CHARGED)) {
            player.method_7353(class_2561.method_43469("message.aps_raid_shrines.not_charged",
                            shrine.getCharge(), required, requiredItem.method_7848())
                    .method_27692(class_124.field_1061), true);
            return class_9062.field_47733;
        }
        // While an activation is already running, further key use is ignored and no keys are
        // consumed.
        if (shrine.isActivating()) return class_9062.field_47733;

        // Item, one-count display copy and registry id are captured before the stack is
        // decremented, because a stack emptied by consumption no longer reports its item.
        class_1792 keyItem = stack.method_7909();
        class_1799 display = stack.method_46651(1);
        String keyItemId = class_7923.field_41178.method_10221(keyItem).toString();

        int consumedKeys = 0;
        if (config.consume_key_on_summon && config.shouldConsume(player)) {
            // At most the stack's count is removed: a configured amount of 3 with 2 keys in hand
            // consumes 2. The actual number is handed to startActivation.
            consumedKeys = Math.min(config.keyConsumeAmount(), stack.method_7947());
            stack.method_7934(consumedKeys);
        }

        // The display item hovers 2.1 blocks above the lower block's centre, just over the top
        // half.
        class_1542 floatingItem = new class_1542(world,
                pos.method_10263() + 0.5, pos.method_10264() + 2.1, pos.method_10260() + 0.5,
                display);
        // Infinite pickup delay, no gravity and zero velocity hold it in place; the entity is
        // passed on to the block entity with the activation.
        floatingItem.method_6989();
        floatingItem.method_5875(true);
        floatingItem.method_18800(0, 0, 0);
        world.method_8649(floatingItem);

        shrine.startActivation(player, floatingItem, consumedKeys, keyItemId);
        return class_9062.field_47728;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                   class_1657 player, class_3965 hit) {
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2338 lowerPos = pos.method_10074();
            class_2680 lowerState = world.method_8320(lowerPos);
            // Upper-half clicks go to the lower half with the hit retargeted; without a lower
            // shrine below, nothing happens.
            return lowerState.method_27852(this) ? lowerState.method_55781(world, player, hit.method_29328(lowerPos)) : class_1269.field_5811;
        }

        // Status is sent only on the server and only when the config enables it, shown on the
        // action bar.
        if (!world.field_9236 && APSRaidShrines.config().show_status_on_empty_hand
                && world.method_8321(pos) instanceof RaidShrineBlockEntity shrine) {
            ShrineConfig config = APSRaidShrines.config();
            ShrineType type = typeAt(world, pos);
            // A missing type still produces a status line, with a placeholder name.
            String name = type == null ? "?" : type.displayName();
            String shrineId = type == null ? "" : type.id();
            int currentCharge = shrine.getCharge();
            int requiredCharge = config.getChargeAmount(shrineId, false);
            class_1792 requiredItem = config.getChargeItem(shrineId);
            if (state.method_11654(CHARGED)) {
                player.method_7353(class_2561.method_43469("message.aps_raid_shrines.status_charged",
                                name, currentCharge, requiredCharge)
                        .method_27692(class_124.field_1060), true);
            } else {
                player.method_7353(class_2561.method_43469("message.aps_raid_shrines.status",
                                name, currentCharge, requiredCharge, requiredItem.method_7848())
                        .method_27692(class_124.field_1075), true);
            }
        }
        // Reports success on the client and consume on the server.
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Only the lower half spawns particles, so a charged shrine emits one stream rather than
        // two.
        if (state.method_11654(HALF) != class_2756.field_12607) return;
        if (!state.method_11654(CHARGED)) return;
        if (!APSRaidShrines.config().charged_particles) return;
        // One particle appears on roughly one display tick in particleChance; with 4, each tick
        // has a 1 in 4 chance.
        if (random.method_43048(APSRaidShrines.config().particleChance()) != 0) return;
        // Each coordinate is jittered by up to 0.35 blocks around the point 2.1 above the lower
        // block, the same spot where the key display floats.
        double cx = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.7;
        double cy = pos.method_10264() + 2.1 + (random.method_43058() - 0.5) * 0.7;
        double cz = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.7;
        // The particle drifts slowly upward at 0.03 per tick.
        world.method_8406(class_2398.field_11207, cx, cy, cz, 0, 0.03, 0);
    }
}
