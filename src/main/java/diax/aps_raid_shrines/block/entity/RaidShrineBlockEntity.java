/*
 * Holds a raid shrine's charge, its shrine type and the state of one pending activation, and saves
 * all of it to NBT. startActivation records the activator, the floating item, the consumed key
 * count and the key item id, then arms the countdown. The static tick method counts that down on
 * the server and calls finishActivation when it reaches zero. finishActivation removes the
 * floating item, then either starts the raid through RaidStarter and clears the charge, or passes
 * the stored keys to refundKeys. Each change marks the entity changed so that the saved NBT
 * follows the in-memory state.
 */
package diax.aps_raid_shrines.block.entity;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.block.RaidShrineBlock;
import diax.aps_raid_shrines.config.ShrineConfig;
import diax.aps_raid_shrines.registry.ModBlockEntities;
import diax.aps_raid_shrines.registry.ModItems;
import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.KeyRefunds;
import diax.aps_raid_shrines.util.RaidStarter;
import diax.aps_raid_shrines.util.ShrineEffects;
import diax.aps_raid_shrines.util.ShrineStacks;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * Persists a raid shrine's charge, its shrine type, and an in-progress
 * activation. Activation is driven by a server countdown with a linked floating
 * item entity; when the countdown reaches zero the floating item is removed and
 * the raid is started. If the raid cannot start, the consumed keys are refunded.
 */
public class RaidShrineBlockEntity extends class_2586 {
    /**
     * Never negative, because setCharge clamps it at zero, so setCharge(-5) stores 0; a successful
     * raid sets it back to zero.
     */
    private int charge;
    /**
     * Ticks left before the raid starts; -1 means idle, and only values above zero count as
     * activating.
     */
    private int countdown = -1;
    /**
     * Player UUID looked up again in this world when the countdown ends; if that player is no
     * longer there, the keys are refunded at the shrine.
     */
    private UUID activatorId = null;
    private UUID floatingItemId = null;
    /**
     * Keys already taken from the player; zeroed after a successful start or any refund attempt,
     * so the same keys are never returned twice.
     */
    private int keysToRefund = 0;
    private String keyItemId = "";
    /** The configured shrine type this entity tracks, or null if none is set. */
    private ShrineType shrineType;

    public RaidShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RAID_SHRINE, pos, state);
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = Math.max(0, charge);
        this.method_5431();
    }

    public boolean isActivating() {
        return countdown > 0;
    }

    public ShrineType getShrineType() {
        return shrineType;
    }

    public void setShrineType(ShrineType shrineType) {
        this.shrineType = shrineType;
        this.method_5431();
    }

    /**
     * Start the activation delay, remembering the already consumed keys so they
     * can be refunded if the raid does not start.
     * @param keyItemId registry id the key should be rebuilt as on refund
     */
    public void startActivation(class_3222 player, class_1542 floatingItem, int keys, String keyItemId) {
        // The countdown is armed from the configured delay; with a delay of 3, tick goes 3→2, 2→1,
        // 1→0 and finishes on the third server tick.
        this.countdown = APSRaidShrines.config().activationDelay();
        this.activatorId = player.method_5667();
        this.floatingItemId = floatingItem.method_5667();
        this.keysToRefund = keys;
        this.keyItemId = keyItemId == null ? "" : keyItemId;
        this.method_5431();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, RaidShrineBlockEntity be) {
        // Client worlds and idle entities do nothing. A countdown of exactly 0, such as one loaded
        // from NBT without a Countdown entry, passes this check, drops to -1 and goes idle without
        // finishing.
        if (world.field_9236 || be.countdown < 0) {
            return;
        }

        be.countdown--;
        be.method_5431();

        if (be.countdown == 0) {
            be.finishActivation((class_3218) world, pos, state);
        }
    }

    private void finishActivation(class_3218 world, class_2338 pos, class_2680 state) {
        // Reset first so later ticks see the shrine as idle, whichever branch below returns.
        this.countdown = -1;

        // The item entity is looked up by UUID in this server world; if it is already gone, only
        // the stored id is cleared.
        if (this.floatingItemId != null) {
            class_1297 floatingItem = world.method_14190(this.floatingItemId);
            if (floatingItem != null) {
                floatingItem.method_31472();
            }
            this.floatingItemId = null;
        }

        ShrineType type = this.shrineType;
        if (type == null) {
            // With no shrine type, refundKeys zeroes the stored keys and returns without giving
            // any back.
            this.refundKeys(world, pos, null, null);
            return;
        }

        class_3222 player = this.activatorId != null
                ? (class_3222) world.method_18470(this.activatorId)
                : null;

        if (player == null) {
            // The activator is gone: refund the consumed keys at the shrine.
            this.refundKeys(world, pos, null, type);
            return;
        }

        ShrineConfig config = APSRaidShrines.config();

        if (!RaidStarter.start(world, type, player, pos)) {
            // The raid could not start; return the keys and keep the charge.
            player.method_7353(class_2561.method_43471("message.aps_raid_shrines.raid_failed")
                    .method_27692(class_124.field_1061), true);
            this.refundKeys(world, pos, player, type);
            return;
        }

        // On success the stored keys are spent for good, the charge drops to zero and the block
        // state switches to uncharged.
        this.keysToRefund = 0;
        this.setCharge(0);
        RaidShrineBlock.setCharged(world, pos, false);
        ShrineEffects.sound(world, pos, class_3417.field_14981, class_3419.field_15245, 1.0f, 1.0f);

        if (config.broadcast_on_start) {
            world.method_8503().method_3760().method_43514(
                    class_2561.method_43469("message.aps_raid_shrines.raid_started",
                            player.method_5476(), type.displayName())
                            .method_27692(class_124.field_1065),
                    false);
        }
    }

    /** Refund the consumed keys, unless there are none or refunds are disabled. */
    private void refundKeys(class_3218 world, class_2338 pos, class_3222 player, ShrineType type) {
        int keys = this.keysToRefund;
        // Cleared before the early return, so a later call cannot refund the same keys again.
        this.keysToRefund = 0;
        this.method_5431();
        if (type == null || keys <= 0 || !APSRaidShrines.config().refund_key_on_failure) {
            return;
        }

        // A stored id that parses and names a registered item other than the generic shrine key is
        // refunded as a plain stack of that item; an empty, unparseable or unknown id, or the
        // generic key, falls back to ShrineStacks.key(type).
        class_2960 keyId = this.keyItemId.isEmpty() ? null : class_2960.method_12829(this.keyItemId);
        class_1792 keyItem = keyId == null ? null : class_7923.field_41178.method_17966(keyId).orElse(null);
        class_1799 keyTemplate = (keyItem != null && keyItem != ModItems.SHRINE_KEY) ? new class_1799(keyItem) : ShrineStacks.key(type);
        KeyRefunds.refund(world, pos, player, keyTemplate, keys);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Missing integer and string entries read as 0 and empty, while the UUID fields are only
        // overwritten when their entries are present.
        this.charge = nbt.method_10550("Charge");
        this.countdown = nbt.method_10550("Countdown");
        if (nbt.method_10545("ActivatorId")) {
            this.activatorId = nbt.method_25926("ActivatorId");
        }
        if (nbt.method_10545("FloatingItemId")) {
            this.floatingItemId = nbt.method_25926("FloatingItemId");
        }
        this.keysToRefund = nbt.method_10550("KeysToRefund");
        this.keyItemId = nbt.method_10558("KeyItemId");
        this.shrineType = ShrineType.byId(nbt.method_10558("ShrineType"));
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("Charge", this.charge);
        nbt.method_10569("Countdown", this.countdown);
        if (this.activatorId != null) {
            nbt.method_25927("ActivatorId", this.activatorId);
        }
        if (this.floatingItemId != null) {
            nbt.method_25927("FloatingItemId", this.floatingItemId);
        }
        nbt.method_10569("KeysToRefund", this.keysToRefund);
        nbt.method_10582("KeyItemId", this.keyItemId);
        if (this.shrineType != null) {
            nbt.method_10582("ShrineType", this.shrineType.id());
        }
    }
}
