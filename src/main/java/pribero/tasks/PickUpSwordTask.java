/*
 * Finds the nearest tile object offering the action held in actions[1] and interacts with it using
 * actions[0], returning true only when it acted. Both action strings are built once in the static
 * block, slot 0 through decrypt and slot 1 through XOR decoding. The annotation gives the task
 * priority 300 and marks it blocking.
 */
package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Picking up sword", priority = 300, blocking = true)
public class PickUpSwordTask extends FoundryTask {
    private static int[] constants;
    private static String[] actions;

    @Inject
    public PickUpSwordTask(TaskContext taskContext, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(taskContext, plugin, config);
    }

    @Override
    public boolean checkCondition() {
        // The predicate builds a fresh one-element array for each object tested. Its size is
        // constants[1] = 1, and slot constants[0] = 0 holds actions[1].
        TileObject sword = TileObjects.getNearest(object -> {
            String[] stringArray = new String[constants[1]];
            stringArray[constants[0]] = actions[constants[1]];
            return object.hasAction(stringArray);
        });

        if (sword == null) {
            return false;
        }

        // Uses slot 0, a different action from the slot-1 action used to find the object.
        sword.interact(actions[0]);
        return true;
    }

    static {
        // Runs first, because the array size constants[2] = 2 and the indices 0 and 1 all come
        // from constants.
        PickUpSwordTask.initConstants();
        actions = new String[constants[2]];
        actions[constants[0]] = PickUpSwordTask.decrypt("", "");
        actions[constants[1]] = PickUpSwordTask.xorDecode("", "");
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = " ".length();
        constants[2] = "  ".length();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encodedStr, String key) {
        encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder ans = new StringBuilder();
        char[] enc = key.toCharArray();
        int encPos = constants[0];
        char[] string = encodedStr.toCharArray();
        int length = string.length;
        int i = constants[0];
        // Each character is XORed with the key character at encPos % key length. With a 2-char
        // key, characters 0, 1, 2 use key[0], key[1], key[0].
        while (PickUpSwordTask.isLessThan(i, length)) {
            ans.append((char) (string[i] ^ enc[encPos % enc.length]));
            ++encPos;
            ++i;
            if (-"   ".length() >= 0) {
                return null;
            }
        }
        return String.valueOf(ans);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Decrypts Base64 input with a cipher keyed by the digest of the key
    private static String decrypt(String encoded, String key) {
        String result;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[2] is 2, which equals Cipher.DECRYPT_MODE.
            cipher.init(constants[2], secretKeySpec);
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] encodedBytes = encoded.getBytes(StandardCharsets.UTF_8);
            byte[] decodedBytes = decoder.decode(encodedBytes);
            result = new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // On any failure the trace is printed and null is returned, so actions[0] stays null
            // and is what interact later receives.
            exception.printStackTrace();
            result = null;
        }
        return result;
    }
}
