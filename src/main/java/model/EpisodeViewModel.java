package model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bean.Episode;

/** The episode chosen in the grid, for the page that plays it. */
public class EpisodeViewModel extends ViewModel {
    public final MutableLiveData<Episode> episode = new MutableLiveData<>();
}
