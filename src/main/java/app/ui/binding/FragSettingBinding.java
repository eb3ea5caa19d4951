/*
 * Holds the settings screen's root layout, its SettingView and its title bar, each stored once by
 * the constructor and fixed afterwards.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.testsdkapp.fragments.views.TitleBar;
import com.fenlanor.platform.ui.setting.SettingView;

/** Views of frag_setting. */
public final class FragSettingBinding {
    public final ConstraintLayout root;
    public final SettingView settingView;
    public final TitleBar titleBar;

    public FragSettingBinding(ConstraintLayout root, SettingView settingView, TitleBar titleBar) {
        this.root = root;
        this.settingView = settingView;
        this.titleBar = titleBar;
    }
}
