package crypto;

import java.security.SecureRandom;

/** The random bytes behind keys and IVs. */
public class RandomSource extends SecureRandom {
}
