// Stand-in for skin-support (skin.support): keeps the chosen skin (name and strategy) in SharedPreferences;
// restoring the default theme clears it.
package skin.support;

import com.blankj.utilcode.util.SPUtils;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the choice; the library also loads and applies the skin.
     */
    public void loadSkin(String skinName, int strategy) {
        SPUtils.getInstance("skin-support").put("skin-name", skinName);
        SPUtils.getInstance("skin-support").put("skin-strategy", strategy);
    }

    public void restoreDefaultTheme() {
        SPUtils.getInstance("skin-support").clear();
    }
}
