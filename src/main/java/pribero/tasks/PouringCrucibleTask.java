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
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Pouring crucible", priority = 200)
public class PouringCrucibleTask extends FoundryConfigTask {
    private static final int crucibleVarbit = 13913;
    private static final WorldPoint destination = new WorldPoint(3369, 11489, 0);

    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public boolean checkCondition() {
        if (!context.isActive()) {
            return false;
        }

        if (Players.getLocal().isAnimating()) {
            return false;
        }

        // Walk to the pouring spot before looking for the object
        if (Vars.getBit(crucibleVarbit) != 0 && !Players.getLocal().getWorldLocation().equals(destination)) {
            Movement.setDestination(destination);
            return true;
        }

        TileObject pour = TileObjects.getNearest(x -> x.getId() == TaskContext.CRUCIBLE
                && x.hasAction(strings[1]));

        if (pour == null) {
            return false;
        }
        pour.interact(strings[0]);
        return true;
    }

    /* Decrypts a Base64 string with a key derived from a digest of the key string */
    private static String decrypt(String input, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] cipherText = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /* Base64-decodes the input, then XORs it with the key's characters */
    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(output);
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = decrypt("", "");
        strings[1] = xorDecode("", "");
    }

    @Inject
    public PouringCrucibleTask(TaskContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }
}
