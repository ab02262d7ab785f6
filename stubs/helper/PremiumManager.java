package helper;

/**
 * Stand-in for the purchase check: billing is not rebuilt, so nothing here is ever premium.
 */
public class PremiumManager {
    private static final PremiumManager INSTANCE = new PremiumManager();

    public static PremiumManager getInstance() {
        return INSTANCE;
    }

    public boolean isPremium() {
        return false;
    }
}
