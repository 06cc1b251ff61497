/*
 * Keeps the player using the grindstone held by the shared task context. checkCondition returns
 * true when the local player's animation equals GRINDING_ANIMATION; otherwise it calls
 * performAction and returns that result. performAction logs action name 0 and returns false when
 * no grindstone is found, or interacts with the grindstone using action name 1 and returns true.
 * The static block must fill the integer table before the strings, because decryption reads that
 * table.
 */
package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
	name = "Grinding sword",
	priority = 100,
	blocking = true
)
public class GrindSwordTask extends FoundryTask {

	private static String[] actionNames;
	private static int[] constants4;
	private static final int GRINDING_ANIMATION;
	static {
		// Must run before initStrings, since decryptBlowfish reads constants4[3] as its cipher
		// mode. If the order were reversed, that read would throw a NullPointerException, the
		// catch would absorb it, and both action names would be null.
		initConstants4();
		initStrings();
		GRINDING_ANIMATION = constants4[0];
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	private static boolean intsEqual(final int n, final int n2) {
		return n == n2;
	}

	private static void initConstants4() {
		// The entries are 9454, 1, 0 and 2. Entries 1 and 0 act as true and false through != 0,
		// and 2 equals Cipher.DECRYPT_MODE.
		constants4 = new int[4];
		constants4[0] = 9454;
		constants4[1] = " ".length();
		constants4[2] = 0;
		constants4[3] = "  ".length();
	}

	private static void initStrings() {
		{
			final String encryptedString = "wr5JuMfP+E8HSg4TKa23zrCJClE9QEFW";
			final String key = "MdhAz";
			final String decryptedString = decryptBlowfish(encryptedString, key);

			{
				final String encryptedString1 = "661kfbfaS6U=";
				final String key1 = "gaaLp";
				final String decryptedString1 = decryptBlowfish(encryptedString1, key1);

				GrindSwordTask.actionNames = new String[2];
				GrindSwordTask.actionNames[0] = decryptedString;
				GrindSwordTask.actionNames[1] = decryptedString1;
			}
		}
	}

	/**
	 * Hashes the key text with MD5 to get a 16-byte Blowfish key, Base64-decodes the input and
	 * decrypts it with the provider's default Blowfish mode and padding. The result is read as
	 * UTF-8. Any failure prints the stack trace and returns null.
	 */
	private static String decryptBlowfish(final String encryptedStr, final String non_salted_key) {
		try {

			// Generate a Blowfish key from the key string
			final MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] keyBytes = md5.digest(non_salted_key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");

			// Create a Blowfish cipher instance and initialize it for decryption
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants4[3], keySpec);

			// Decrypt the message
			final byte[] decodedBytes = Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8));
			final byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			final String decryptedMessage = new String(decryptedBytes, StandardCharsets.UTF_8);
			return decryptedMessage;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Inject
	public GrindSwordTask(final TaskContext context) {
		super(context, FoundryObject.GRINDSTONE);
	}

	@Override
	protected boolean checkCondition() {
		// This call has a side effect: when the player is not animating, it performs the
		// interaction at once.
		return this.intsEqual(Players.getLocal().getAnimation(), GRINDING_ANIMATION) ? (constants4[1] != 0) : this.performAction();
	}

	@Override
	protected boolean performAction() {
		final TileObject tileObject = this.context.getGrindstone();
		if (this.isNull(tileObject)) {
			Log.info(GrindSwordTask.actionNames[constants4[2]]);
			return constants4[2] != 0;
		}

		tileObject.interact(GrindSwordTask.actionNames[constants4[1]]);
		return constants4[1] != 0;
	}
}
