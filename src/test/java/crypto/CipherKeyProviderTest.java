/*
 * A second provider built on the same application returns the same 32-byte key, so the key is
 * stored and reused, while generateIv returns 12-byte values that differ between calls.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CipherKeyProviderTest {

    @Test
    public void keepsOneStoredKeyAndMakesFreshIvs() {
        byte[] key = new CipherKeyProvider(RuntimeEnvironment.getApplication()).getKey();
        assertEquals(32, key.length);
        CipherKeyProvider again = new CipherKeyProvider(RuntimeEnvironment.getApplication());
        assertArrayEquals(key, again.getKey());
        byte[] iv = again.generateIv();
        assertEquals(12, iv.length);
        assertFalse(Arrays.equals(iv, again.generateIv()));
    }
}
