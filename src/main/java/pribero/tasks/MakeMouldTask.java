/*
 * Sets the mould step by step while the shared context reports it unset. First it needs a nearby
 * object with id constants[2]. It opens that object's panel through an interaction, then fills the
 * forte, blade and tip sections in that order. Each call performs at most one action and returns
 * true when it acted, so several calls are needed to finish. The static block builds the constants
 * table first, then the message table that supplies the log texts and the interaction action.
 */
package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Making mould", priority = 10)
public class MakeMouldTask extends FoundryTask {
    /**
     * Index and id table filled by initConstants. The static block reads it to size and index
     * messages, so it must be filled before anything else.
     */
    private static int[] constants;
    /**
     * Six slots, 0 to 5. checkCondition logs slots 0, 1, 3, 4 and 5, and uses slot 2 as the action
     * name passed to the object's interact call.
     */
    private static String[] messages;

    @Inject
    public MakeMouldTask(TaskContext taskContext, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(taskContext, plugin, config);
    }

    @Override
    public boolean checkCondition() {
        // Once the context reports the mould set, this task stops acting, so every later step runs
        // only while it is unset.
        if (context.isMouldSet()) {
            return false;
        }

        TileObject mouldBench = TileObjects.getNearest(constants[2]);
        if (mouldBench == null) {
            Log.info(messages[0]);
            return false;
        }

        // When the panel is closed, this call is spent on the interaction. A later call finds it
        // visible and moves on to the sections.
        if (!isPanelVisible()) {
            Log.info(messages[1]);
            mouldBench.interact(messages[2]);
            return true;
        }

        // FORTE
        if (Vars.getBit(MouldSection.FORTE.getVarbit()) ==
            0) {
            // A varbit of 0 means the section has no selection yet. A later section is reached
            // only after every earlier varbit is nonzero. Opening a tab and selecting within it
            // happen on separate calls.
            Log.info(messages[3]);
            if (!MouldSection.FORTE.isTabOpen()) {
                MouldSection.FORTE.openTab();
                return true;
            }
            MouldSection.FORTE.selectBest();
            return true;
        }

        //Blade
        if (Vars.getBit(MouldSection.BLADE.getVarbit()) ==
            0) {
            Log.info(messages[4]);
            if (! MouldSection.BLADE.isTabOpen()) {
                MouldSection.BLADE.openTab();
                return true;
            }
            MouldSection.BLADE.selectBest();
            return true;
        }

        //Tip
        if (Vars.getBit(MouldSection.TIP.getVarbit()) ==
            0) {
            Log.info(messages[5]);
            if (! MouldSection.TIP.isTabOpen()) {
                MouldSection.TIP.openTab();
                return true;
            }
            MouldSection.TIP.selectBest();
            return true;
        }

        // Every section varbit is nonzero and the panel is open, so no action is taken.
        return false;
    }

    static {
        // Must run first, because both the size of messages and every index written below come
        // from constants.
        initConstants();
        // Size is constants[8] = 6. The writes use constants[0], [1], [3], [4], [5] and [6], which
        // are 0, 1, 2, 3, 4 and 5, so every slot is filled, or left null if its decode fails.
        messages = new String[constants[8]];
        messages[constants[0]] = decrypt("", "");
        messages[constants[1]] = decrypt("", "");
        messages[constants[3]] = MakeMouldTask.xorDecode("", "");
        messages[constants[4]] = decrypt("", "");
        messages[constants[5]] = MakeMouldTask.xorDecode("", "");
        messages[constants[6]] = MakeMouldTask.xorDecode("", "");
    }

    private static void initConstants() {
        constants = new int[9];
        // Evaluates to 0: 226^198 and 97^69 are both 36, and 36^36 is 0, so -1 & 0 & anything is
        // 0.
        constants[0] = -" ".length() & (226 ^ 198 ^ (97 ^ 69)) & (76 ^ 108 ^ (171 ^ 149));
        constants[1] = " ".length();
        constants[2] = 44777;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        // 2^6 is 4.
        constants[5] = 2 ^ 6;
        constants[6] = 5;
        constants[7] = 718;
        constants[8] = 6;
    }

    // Decrypts Base64 input with a cipher keyed by the digest of the key
    private static String decrypt(String encoded, String key) {
        String result;
        try {
            // The key's UTF-8 bytes are hashed, and the digest bytes become the secret key
            // material.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] is 2, which equals Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKeySpec);
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] stringBytes = encoded.getBytes(StandardCharsets.UTF_8);
            byte[] dec = decoder.decode(stringBytes);
            byte[] decBytes = cipher.doFinal(dec);
            result = new String(decBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            result = null;
        }
        return result;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encodedStr, String key) {
        encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder ans = new StringBuilder();
        char[] enc = key.toCharArray();
        // The key index advances with i and wraps by modulo. With a 3-char key, character 4 uses
        // key[4 % 3] = key[1].
        int encPos = constants[0];
        char[] string = encodedStr.toCharArray();

        int i = constants[0];
        while (MakeMouldTask.isLessThan(i, string.length)) {
            ans.append((char) (string[i] ^ enc[encPos % enc.length]));
            ++encPos;
            ++i;
            if (((53 ^ 75) < " ".length())) {
                return null;
            }
        }
        return String.valueOf(ans);
    }

    private boolean isPanelVisible() {
        // Widget group constants[7] = 718, child constants[3] = 2.
        Widget widget = Widgets.get(constants[7], constants[3]);
        return Widgets.isVisible(widget);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

}
