/*
 * Shows the vod config's sites as a single-choice list with the current home site checked. A pick
 * becomes the new home and posts a CONFIG refresh only when options.enabled is set.
 */
package dialog;

import java.util.List;

import api.ConfigRepository;
import app.ui.fragment.HomeFragment;
import bean.Source;
import boxapp.lingutvys.cn.ys.R;
import event.Router;
import widget.AlertBuilder;

/** The choice of the home site among the vod config's sites. */
public class HomeDialog {
    public final Options options = new Options();
    private final HomeFragment fragment;

    public HomeDialog(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static final class Options {
        /** Whether a pick becomes the home site. */
        public boolean enabled;
    }

    public void show() {
        ConfigRepository repository = ConfigRepository.Holder.INSTANCE;
        List<Source> sources = repository.getSources();
        String[] names = new String[sources.size()];
        // names keeps the order of sources, so the clicked index maps straight back through
        // sources.get(which).
        for (int i = 0; i < names.length; i++) names[i] = sources.get(i).getName();
        new AlertBuilder(fragment.requireContext(), 0).setTitle(R.string.home_site)
                .setSingleChoiceItems(names, sources.indexOf(repository.getHome()), (dialog, which) -> {
                    if (options.enabled) {
                        repository.setHome(sources.get(which));
                        Router.configChanged();
                    }
                    // The dialog closes on every pick; with enabled at its default of false, a
                    // pick changes nothing.
                    dialog.dismiss();
                }).show();
    }
}
