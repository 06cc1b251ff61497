/*
 * Runs the polishing step of a foundry task. When the local player's animation equals the idle
 * value, the check returns true without acting; otherwise it clicks the polish object found by the
 * task context and waits. Static setup runs in a fixed order: the integer table first, then the
 * two decoded strings, then the idle constant, because each step reads values set by the one
 * before.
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

@TaskDesc(name = "Polishing sword", priority = 43, blocking = true)
public class PolishSwordTask extends FoundryTask {

		/**
		 * Shared constant table that every other static reads, so it is filled before anything
		 * else; numbers[1] is 1 and numbers[3] is 2.
		 */
		private static int[] numbers;

		private static void initNumbers(){
				numbers = new int[4];
				numbers[0] = -(~0x74CC&0x76DD)&(~0x5100&0x77FE);
				numbers[1] = " ".length();
				numbers[2] = (100 + 0 - -30 + 10 ^ 84 + 71 - 130 + 109) & (0xb ^ 0x54 ^ (0x1b ^ 0x4e) ^ -" ".length());
				numbers[3] = "  ".length();
		}
		
		static {
				initNumbers();
				initStrings();
				// NO_ANIMATION is assigned only here, after initNumbers has filled the table it
				// reads.
				NO_ANIMATION = numbers[0];
		}
		private final static int NO_ANIMATION;
		
		
		@Inject
		public PolishSwordTask(final TaskContext ctx) {
				super(ctx, FoundryObject.POLISH);
		}
		
		private static boolean isEqual(final int left, final int right) {
				return left == right;
		}
		
		private static boolean isNull(final Object o) {
				return o == null;
		}

		private static boolean isLess(final int left, final int right) {
				return left < right;
		}

    @Override
    protected boolean checkCondition() {
				if (isEqual(Players.getLocal().getAnimation(), NO_ANIMATION)) {
						return numbers[1]!=0;
				}
				// Otherwise the result of the click in performAction decides the check.
				return performAction();
    }
		
		private static void initStrings(){
				// Two slots: one holds the log text used when no object is found, the other the
				// interaction action.
				strings = new String[numbers[3]];
				strings[numbers[2]]=xorDecode("EyY4OzUrIDo1ZjQhMTcqYyAncig2JTg=","CITRF");
				strings[numbers[1]]=decryptBlowfish("gIljWJkllFA=","OmqCq");
		}
		
		// Decrypts a Base64 Blowfish string keyed with the MD5 of the given key
		private static String decryptBlowfish(final String encoded, final String key) {
				try {
						final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
						final Cipher cipher = Cipher.getInstance("Blowfish");
						// Mode 2 is Cipher.DECRYPT_MODE, and the key is the 16-byte MD5 digest of
						// the key string.
						cipher.init(numbers[3], secretKeySpec);
						return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
				} catch (Exception e) {
						e.printStackTrace();
						// A failed decrypt leaves null in the table, which interact later receives
						// as its action.
						return null;
				}
		}
		
				// Base64-decodes the string and XORs it with the repeating key
				private static String xorDecode(String encoded, String outerKey) {
						encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
						StringBuilder sb = new StringBuilder();
						char[] chars = outerKey.toCharArray();
						int charIndex = numbers[2];
						char[] thisChars = encoded.toCharArray();
						int lenThis = thisChars.length;
						for(int k=numbers[2]; isLess(k,lenThis); k++) {
								// The key index wraps by modulo, so a key shorter than the text
								// repeats from its start.
								sb.append((char) (thisChars[k] ^ chars[charIndex++ % chars.length]));
						}
						
						return String.valueOf(sb);
				}
		
		private static String[] strings;
		
		@Override
		protected boolean performAction() {
				final TileObject tileObject = context.findObject();
				if (isNull(tileObject)) {
						// With no object found, it logs and returns the numbers[2] comparison
						// instead of clicking.
						Log.info(strings[numbers[2]]);
						return numbers[2] != 0;
				}
				tileObject.interact(strings[numbers[1]]);
				// After the click it sleeps with argument 1, then reports success.
				sleep(numbers[1]);
				return numbers[1] != 0;
		}
}
