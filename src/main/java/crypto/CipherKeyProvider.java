/*
 * Supplies a symmetric key that is created once and then kept in private shared preferences, plus
 * fresh random IVs. getKey lazily reads the Base64 key from the preferences file named after the
 * key size, or else generates, stores and returns a new one; generateIv draws bytes sized by the
 * same KeySize.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.crypto.KeySize;
import keys.KeyProvider;

public final class CipherKeyProvider implements KeyProvider
{
	public final SharedPreferences prefs;
	public final RandomSource random;
	public final KeySize keyType;

	public boolean loaded;
	public byte[] key;

	public CipherKeyProvider(Context context)
	{
		this.keyType = KeySize.KEY_256;
		this.prefs = context.getSharedPreferences("crypto." + keyType, Context.MODE_PRIVATE);
		this.random = new RandomSource();
	}

	@Override
	public synchronized byte[] getKey()
	{
		// The method is synchronized along with this flag, so concurrent first calls cannot each
		// generate and store a different key.
		if (!loaded)
		{
			int len = keyType.keyLength;
			String b64 = prefs.getString("cipher_key", null);
			if (b64 == null)
			{
				byte[] bytes = new byte[len];
				random.nextBytes(bytes);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("cipher_key", Base64.encodeToString(bytes, Base64.DEFAULT));
				editor.commit();
				key = bytes;
			}
			else
			{
				key = Base64.decode(b64, Base64.DEFAULT);
			}
		}
		loaded = true;
		return key;
	}

	@Override
	public byte[] generateIv()
	{
		byte[] bytes = new byte[keyType.ivLength];
		random.nextBytes(bytes);
		return bytes;
	}
}
