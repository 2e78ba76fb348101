/*
 * A name and URL pair for one episode; being Parcelable, it can travel in Intent extras and
 * Bundles.
 */
package bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One playable part of a video. */
public class Episode implements Parcelable {
    private final String name;
    private final String url;

    public Episode(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name is written before url, and createFromParcel reads them back in that same order; the
        // two must change together.
        dest.writeString(name);
        dest.writeString(url);
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            return new Episode(in.readString(), in.readString());
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };
}
