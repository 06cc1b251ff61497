/*
 * Keeps the foundry's current temperature near its target by walking to and using one of two
 * objects. The object with HEATING_OBJECT_ID is used when the target is at or above the current
 * value, and the one with COOLING_OBJECT_ID when the target is below it. run returns early when
 * the foundry reports active, no job is in progress, the temperature reads -1, or nothing is
 * targeted and the state reports the temperature in range. target and fastAction keep the last
 * clicked object and its speed choice between calls, so a click is repeated only when either of
 * them changes.
 */
package pribero.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Controlling Temperature",
	priority = 2147483297,
	blocking = true
)
public class TemperatureTask extends Task {

	/**
	 * Filled once by initStrings. Entries 0 and 1 serve heat, and entries 2 and 3
	 * serve cool. An entry is null if its decryption failed.
	 */
	private static String[] interactActions;
	/**
	 * Entry 0 is false through != 0, since 8^40 = 32, 102^70 = 32 and 32 & ~32 = 0. Entry 3 is
	 * true, entry 1 is -1 and entry 2 is the closeness margin of 5. The static finals below read
	 * entries 4 to 7, 10 and 11.
	 */
	private static int[] constants;
	
	static {
		// Static blocks run in the order they appear, and the field blocks further down read
		// constants, so this block must come before them.
		initStrings();
		initConstants();
	}
	
	private static void initStrings() {
		{
			String encryptedString = "Ky4GBoybu32c+hylP5BIZw==";
			String key = "ohOGP";
			// Entries 0 and 1 go through DES and entries 2 and 3 through Blowfish, each with its
			// own key.
			String decryptedString = decryptDes(encryptedString, key);

			{
				String encryptedString1 = "Z5mHU7bGmsabvye+WjPHew==";
				String key1 = "sCXzR";
				String decryptedString1 = decryptDes(encryptedString1, key1);

				{
					String encryptedString2 = "9trgZdmKSOJtxZepqu3JnA==";
					String key2 = "sJXRR";
					String decryptedString2 = decryptBlowfish(encryptedString2, key2);

					{
						String encryptedString3 = "sgFuFUaWl28nuGu6DUFNPA==";
						String key3 = "YNpXT";
						String decryptedString3 = decryptBlowfish(encryptedString3, key3);

						TemperatureTask.interactActions = new String[4];
						TemperatureTask.interactActions[0] = decryptedString;
						TemperatureTask.interactActions[1] = decryptedString1;
						TemperatureTask.interactActions[2] = decryptedString2;
						TemperatureTask.interactActions[3] = decryptedString3;
					}
				}
			}
		}
	}
	
	private static void initConstants() {
		constants = new int[14];
		constants[0] = (8 ^ 40) & ~(102 ^ 70);
		constants[1] = -" ".length();
		constants[2] = 5;
		constants[3] = " ".length();
		constants[4] = 44632;
		constants[5] = 20;
		constants[6] = 44631;
		constants[7] = 25;
		constants[8] = "  ".length();
		constants[9] = "   ".length();
		constants[10] = 827;
		constants[11] = 832;
		constants[12] = 4;
		constants[13] = 8;
	}
	
	private static boolean isTrue(final int n) {
		return n != 0;
	}
	
	private static boolean isFalse(final int n) {
		return n == 0;
	}
	
	private static boolean sameReference(final Object x, final Object y) {
		return x == y;
	}
	
	private static boolean greaterThan(final int n, final int n2) {
		return n > n2;
	}
	
	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}
	
	private static boolean lessOrEqual(final int n, final int n2) {
		return n <= n2;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	private static boolean intsEqual(final int n, final int n2) {
		return n == n2;
	}

	private static String decryptDes(String encryptedStr, String non_salted_key) {
		try {
			// Generate a DES key from the key string
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] keyBytes = md5.digest(non_salted_key.getBytes(StandardCharsets.UTF_8));
			keyBytes = Arrays.copyOf(keyBytes, 8); // Use only the first 8 bytes for DES
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

			// Create a DES cipher instance and initialize it for decryption
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			// Decrypt the message
			byte[] decodedBytes = Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			String decryptedMessage = new String(decryptedBytes, StandardCharsets.UTF_8);

			return decryptedMessage;
		} catch (Exception e) {
			// Any failing step prints the trace and returns null, which leaves that action entry
			// null.
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptBlowfish(String encryptedStr, String non_salted_key) {
		try {

			// Generate a Blowfish key from the key string
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] keyBytes = md5.digest(non_salted_key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");

			// Create a Blowfish cipher instance and initialize it for decryption
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			// Decrypt the message
			byte[] decodedBytes = Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			String decryptedMessage = new String(decryptedBytes, StandardCharsets.UTF_8);
			return decryptedMessage;
		} catch (Exception e) {
			// As with DES, a failure returns null for that entry instead of throwing during class
			// setup.
			e.printStackTrace();
		}
		return null;
	}
	
	private static final int HEATING_OBJECT_ID;
	static {
		HEATING_OBJECT_ID = constants[4];
	}
	private static final int SECONDARY_OBJECT_ID;
	static {
		SECONDARY_OBJECT_ID = constants[10];
	}
	private static final int COOLING_OBJECT_ID;
	static {
		COOLING_OBJECT_ID = constants[6];
	}
	private static final int TERTIARY_OBJECT_ID;
	static {
		TERTIARY_OBJECT_ID = constants[11];
	}
	/**
	 * This is the gap above which heat uses action 0 instead of action 1. It is public, unlike the
	 * other ids and thresholds.
	 */
	public static final int HEATING_THRESHOLD;
	static {
		HEATING_THRESHOLD = constants[5];
	}
	private static final int COOLING_THRESHOLD;
	static {
		COOLING_THRESHOLD = constants[7];
	}

	private final SquirePribeRo foundry;
	private final TaskContext state;

	/**
	 * Holds the object last clicked by heat or cool. It is null when there is none, and run clears
	 * it once the player is idle and still, or once the temperature is close enough.
	 */
	private TileObject target;

	/**
	 * True when the last click chose the action for a large gap (entry 0 or 2). The next heat or
	 * cool call compares it with the current gap.
	 */
	private boolean fastAction;

	@Inject
	public TemperatureTask(final SquirePribeRo foundry, final TaskContext state) {
		this.foundry = foundry;
		this.state = state;
	}

	@Override
	public boolean run() {
		// When getActive is true, run returns false at once, before any temperature state is read.
		if (this.isTrue(this.foundry.getActive() ? 1 : 0)) {
			return constants[0] != 0;
		}

		if (this.isFalse(this.state.isInProgress() ? 1 : 0)) {
			return constants[0] != 0;
		}

		// A reading of -1 stops the task here until a real value is available.
		if (this.intsEqual(this.state.getCurrentTemp(), constants[1])) {
			return constants[0] != 0;
		}

		// A target is kept while the player is busy or walks towards it. Once idle and still, it is
		// dropped, so a fresh choice is made below.
		if (this.isNotNull(this.target) && this.isTrue(Players.getLocal().isIdle() ? 1 : 0) && this.isFalse(Players.getLocal().isMoving() ? 1 : 0)) {
			this.target = null;
		}

		if (this.isNull(this.target) && this.isTrue(this.state.isTempInRange() ? 1 : 0)) {
			return constants[0] != 0;
		}

		final int curTemp = this.state.getCurrentTemp();
		final int targetTemp = this.state.getTargetTemp();

		// Example: with target 300 and current 296, the gap is 4 ≤ 5 and the state is in range.
		// The target is dropped, fastAction is reset, and the destination is set to the player's
		// own tile to end the walk.
		if (this.isNotNull(this.target) && this.lessOrEqual(Math.abs(curTemp - targetTemp), constants[2]) && this.isTrue(this.state.isTempInRange() ? 1 : 0)) {
			this.target = null;
			this.fastAction = (constants[0] != 0);
			Movement.setDestination(Players.getLocal().getWorldLocation());
			return constants[3] != 0;
		}

		// While the player is still walking to the current target, run returns true without
		// clicking again.
		if (this.isNotNull(this.target) && this.isTrue(this.isInReach(this.target) ? 1 : 0)) {
			return constants[3] != 0;
		}

		// Above the target cools with the cooling object and threshold. At or below the target heats
		// with the heating ones.
		return this.lessThan(targetTemp, curTemp) ? this.cool(targetTemp, curTemp) : this.heat(targetTemp, curTemp);
	}

	// True while walking towards a tile on or next to the object
	protected boolean isInReach(final TileObject tileObject) {
		final WorldPoint destination = Movement.getDestination();
		if (this.isNotNull(destination) && this.isTrue(Players.getLocal().isMoving() ? 1 : 0)) {
			final WorldArea area = tileObject.getWorldLocation().toWorldArea();
			// Returns true if the destination lies inside the object's area or within melee
			// distance of it.
			return !(this.isFalse(area.contains(destination) ? 1 : 0) && this.isFalse(area.isInMeleeDistance(destination) ? 1 : 0));
		}
		// With no destination or no movement, this returns false, so run goes on to heat or cool
		// and may click again.
		return constants[0] != 0;
	}

	private boolean heat(final int targetTemp, final int curTemp) {
		final int diff = targetTemp - curTemp;

		// When no object with the heating id is found, heat returns false and leaves target
		// unchanged.
		TileObject tileObject = TileObjects.getNearest(new int[] { HEATING_OBJECT_ID });
		if (this.isNull(tileObject)) {
			return constants[0] != 0;
		}

		// Skips a new click when this object, compared by reference, is already the target and the
		// last click's speed matches the current gap. A change from fast to slow, such as diff
		// falling from 30 to 15, sends a fresh interaction.
		if (this.intsEqual(this.fastAction ? 1 : 0, this.greaterThan(diff, HEATING_THRESHOLD) ? 1 : 0) && this.sameReference(this.target, tileObject)) {
			return constants[3] != 0;
		}

		// With target 300 and current 270, diff is 30 > 20, so action 0 is used and fastAction
		// becomes true. At diff 15, action 1 is used and fastAction becomes false.
		final String action = this.greaterThan(diff, HEATING_THRESHOLD) ? interactActions[0] : interactActions[1];
		tileObject.interact(action);
		this.target = tileObject;
		this.fastAction = (this.greaterThan(diff, HEATING_THRESHOLD) ? 1 : 0) != 0;

		return constants[3] != 0;
	}

	private boolean cool(final int targetTemp, final int curTemp) {
		final int diff = curTemp - targetTemp;

		// When no cooling object is found, cool returns false and keeps the old target.
		TileObject tileObject = TileObjects.getNearest(new int[] { COOLING_OBJECT_ID });
		if (this.isNull(tileObject)) {
			return constants[0] != 0;
		}

		// Same rule as heat, but with threshold 25. With current 330 and target 300,
		// diff is 30 > 25, so action 2 is used.
		if (this.intsEqual(this.fastAction ? 1 : 0, this.greaterThan(diff, COOLING_THRESHOLD) ? 1 : 0) && this.sameReference(this.target, tileObject)) {

			return constants[3] != 0;
		}

		this.fastAction = (this.greaterThan(diff, COOLING_THRESHOLD) ? 1 : 0) != 0;
		// Entries 2 and 3 mirror heat's entries 0 and 1: entry 2 is used above the threshold and
		// entry 3 otherwise.
		final String action = this.greaterThan(diff, COOLING_THRESHOLD) ? interactActions[2] : interactActions[3];
		tileObject.interact(action);
		this.target = tileObject;

		return constants[3] != 0;
	}
}
