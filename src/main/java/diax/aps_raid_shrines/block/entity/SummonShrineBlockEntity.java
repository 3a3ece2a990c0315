/*
 * Holds a summon shrine's charge, a count of remaining uses, its shrine type and one pending
 * activation, and saves them to NBT. startActivation stores the activator, the floating item and
 * the consumed keys, then arms the countdown. The server-side tick draws a spiral of particles,
 * counts down, and calls finishActivation at zero. A successful start goes through RaidStarter two
 * blocks above the shrine, plays effects and spends one use, and the charge drains once the uses
 * run out. A failure, a missing player or a missing type goes through refundKeys instead. The
 * charge is capped by a per-type amount from the config.
 */
package diax.aps_raid_shrines.block.entity;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.block.SummonShrineBlock;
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
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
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
 * Tracks activation state, charge, and use count for summon shrines.
 */
public class SummonShrineBlockEntity extends class_2586 {
    /**
     * Kept between 0 and the per-type charge amount from the config by setCharge; a successful
     * summon that spends the last use resets it to 0.
     */
    private int charge = 0;
    /**
     * Successful summons left before the charge drains; refilled from summon_max_uses only when a
     * full charge arrives while none are left.
     */
    private int usesRemaining = 0;
    /**
     * Ticks left in the activation; -1 when idle, and above zero while activating.
     */
    private int countdown = -1;
    private UUID activatorId = null;
    private UUID floatingItemId = null;
    /**
     * Consumed keys still owed if the summon fails; zeroed after a success or any refund attempt.
     */
    private int keysToRefund = 0;
    private String keyItemId = "";
    /** The configured shrine this entity tracks. */
    private ShrineType shrineType;

    public SummonShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SUMMON_SHRINE, pos, state);
    }

    public int getCharge() {
        return charge;
    }

    /**
     * type must be non-null because its id selects the charge cap.
     */
    public void setCharge(int charge, ShrineType type) {
        ShrineConfig config = APSRaidShrines.config();
        int max = config.getChargeAmount(type.id(), true);
        // Clamped to the range 0 to max; with a max of 10, setCharge(12, type) stores 10 and
        // setCharge(-3, type) stores 0.
        this.charge = Math.min(max, Math.max(0, charge));

        // Fully charged with no uses left: reset uses remaining
        if (this.charge >= max && usesRemaining <= 0) {
            // Uses left over from an earlier charge are kept, so recharging a shrine that still
            // has 2 uses does not reset it to the full count.
            usesRemaining = config.summon_max_uses;
        }

        this.method_5431();
    }

    public int getUsesRemaining() {
        return usesRemaining;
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
     * can be refunded if the summon does not start.
     * @param keyItemId registry id the key should be rebuilt as on refund
     */
    public void startActivation(class_3222 player, class_1542 floatingItem, int keys, String keyItemId) {
        // With an activation delay of D, the countdown reaches zero and finishes on the D-th
        // server tick.
        this.countdown = APSRaidShrines.config().activationDelay();
        this.activatorId = player.method_5667();
        this.floatingItemId = floatingItem.method_5667();
        this.keysToRefund = keys;
        this.keyItemId = keyItemId == null ? "" : keyItemId;
        this.method_5431();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SummonShrineBlockEntity be) {
        // Client worlds and idle entities are skipped; a stored countdown of 0 is decremented to
        // -1 and ends without finishing.
        if (world.field_9236 || be.countdown < 0) {
            return;
        }

        // Spiral animation particles
        if (world instanceof class_3218 sw) {
            // progress rises from 0 toward 1 as the countdown falls. With a delay of 40, countdown
            // 40 gives progress 0, radius 1.0 and height 0, and countdown 20 gives 0.5, 0.7 and
            // 1.1 blocks.
            double progress = (APSRaidShrines.config().activationDelay() - be.countdown) / (double) APSRaidShrines.config().activationDelay();
            double radius = 1.0 - (progress * 0.6); // Spiral inward
            // The angle is in radians and shrinks by 0.4 each tick, so successive points step
            // around the centre of the block.
            double angle = be.countdown * 0.4;
            double height = progress * 2.2;

            double px = pos.method_10263() + 0.5 + Math.cos(angle) * radius;
            double py = pos.method_10264() + 0.5 + height;
            double pz = pos.method_10260() + 0.5 + Math.sin(angle) * radius;

            // Particles spiraling inward and upward
            ShrineEffects.particles(sw, class_2398.field_11216,
                    px, py, pz, 2, 0.02, 0.02, 0.02, 0.01);
            ShrineEffects.particles(sw, class_2398.field_11214,
                    px, py, pz, 1, 0, 0, 0, 0);
        }

        // Decremented after the particles are drawn, so the last particle frame uses countdown 1.
        be.countdown--;
        be.method_5431();

        if (be.countdown == 0) {
            be.finishActivation((class_3218) world, pos, state);
        }
    }

    private void finishActivation(class_3218 world, class_2338 pos, class_2680 state) {
        // Reset first so the shrine reads as idle whichever branch returns below.
        this.countdown = -1;

        // Removes the floating item entity if it still exists in this world; the stored id is
        // cleared either way.
        if (this.floatingItemId != null) {
            class_1297 floatingItem = world.method_14190(this.floatingItemId);
            if (floatingItem != null) {
                floatingItem.method_31472();
            }
            this.floatingItemId = null;
        }

        ShrineType type = this.shrineType;
        if (type == null) {
            // With no type, the stored keys are zeroed and nothing is given back.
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

        // The summon target is two blocks above the shrine, while refunds and effects use the
        // shrine position itself.
        class_2338 spawnPos = pos.method_10086(2);
        if (!RaidStarter.start(world, type, player, spawnPos)) {
            // The summon could not start; return the keys and keep the charge.
            player.method_7353(class_2561.method_43471("message.aps_raid_shrines.summon_failed")
                    .method_27692(class_124.field_1061), true);
            this.refundKeys(world, pos, player, type);
            return;
        }

        this.keysToRefund = 0;
        playSummonEffects(world, pos);
        // Each success spends one use. With summon_max_uses of 3, the third success drops uses to
        // 0, empties the charge and sets the block uncharged; failures above spend nothing.
        this.usesRemaining--;
        if (this.usesRemaining <= 0) {
            this.charge = 0;
            this.usesRemaining = 0;
            SummonShrineBlock.setCharged(world, pos, false);
        }
        this.method_5431();

        if (config.broadcast_on_start) {
            world.method_8503().method_3760().method_43514(
                    class_2561.method_43469("message.aps_raid_shrines.pokemon_summoned",
                            player.method_5476(), type.displayName())
                            .method_27692(class_124.field_1065),
                    false);
        }
    }

    /**
     * Sounds and particles are centred one and a half blocks above the shrine, while the lightning
     * is placed at the shrine's own height.
     */
    private void playSummonEffects(class_3218 world, class_2338 pos) {
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 1.5;
        double z = pos.method_10260() + 0.5;

        // Multiple layers of sound
        ShrineEffects.sound(world, pos, class_3417.field_14792, class_3419.field_15245, 0.8f, 1.2f);
        ShrineEffects.sound(world, pos, class_3417.field_14865, class_3419.field_15252, 0.7f, 1.1f);
        ShrineEffects.sound(world, pos, class_3417.field_14981, class_3419.field_15245, 1.0f, 1.0f);

        // Dramatic particle burst
        ShrineEffects.particles(world, class_2398.field_11221,
                x, y, z, 1, 0, 0, 0, 0);
        ShrineEffects.particles(world, class_2398.field_11216,
                x, y, z, 80, 0.6, 0.6, 0.6, 0.15);
        ShrineEffects.particles(world, class_2398.field_17909,
                x, y, z, 1, 0, 0, 0, 0);
        ShrineEffects.particles(world, class_2398.field_11220,
                x, y, z, 100, 0.8, 0.8, 0.8, 0.3);
        ShrineEffects.particles(world, class_2398.field_11214,
                x, y, z, 60, 0.5, 0.8, 0.5, 0.2);

        // Lightning strike (cosmetic only), when spawn_lightning is on
        class_1538 lightning = APSRaidShrines.config().spawn_lightning ? class_1299.field_6112.method_5883(world) : null;
        // The lightning entity is created, positioned, flagged cosmetic and then spawned; if
        // spawn_lightning is off or creation yields null, no strike appears.
        if (lightning != null) {
            lightning.method_24203(x, pos.method_10264(), z);
            lightning.method_29498(true);
            world.method_8649(lightning);
        }
    }

    /** Refund the consumed keys, unless there are none or refunds are disabled. */
    private void refundKeys(class_3218 world, class_2338 pos, class_3222 player, ShrineType type) {
        int keys = this.keysToRefund;
        // Zeroed before the early return so the same keys cannot be refunded twice.
        this.keysToRefund = 0;
        this.method_5431();
        if (type == null || keys <= 0 || !APSRaidShrines.config().refund_key_on_failure) {
            return;
        }

        // A stored id naming a registered item other than the generic shrine key is refunded as a
        // plain stack of that item; otherwise the key is rebuilt by ShrineStacks.key(type).
        class_2960 keyId = this.keyItemId.isEmpty() ? null : class_2960.method_12829(this.keyItemId);
        class_1792 keyItem = keyId == null ? null : class_7923.field_41178.method_17966(keyId).orElse(null);
        class_1799 keyTemplate = (keyItem != null && keyItem != ModItems.SHRINE_KEY) ? new class_1799(keyItem) : ShrineStacks.key(type);
        KeyRefunds.refund(world, pos, player, keyTemplate, keys);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Absent integer and string entries read as 0 and empty, while the UUIDs change only when
        // their entries exist.
        this.charge = nbt.method_10550("Charge");
        this.usesRemaining = nbt.method_10550("UsesRemaining");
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
        nbt.method_10569("UsesRemaining", this.usesRemaining);
        nbt.method_10569("Countdown", this.countdown);
        if (this.activatorId != null) {
            nbt.method_25927("ActivatorId", this.activatorId);
        }
        if (this.floatingItemId != null) {
            nbt.method_25927("FloatingItemId", this.floatingItemId);
        }
        nbt.method_10569("KeysToRefund", this.keysToRefund);
        nbt.method_10582("KeyItemId", this.keyItemId);
        // ShrineType is written only when set; loading a save without it passes an empty id to
        // ShrineType.byId.
        if (this.shrineType != null) {
            nbt.method_10582("ShrineType", this.shrineType.id());
        }
    }
}
