// Stand-in for SpinnerDialog (galaxyofandroid, JitPack only, not served here): an item of the list, its
// id and the name shown.
package in.galaxyofandroid.spinerdialog.Model;

public class SearchSpinnerModel {
    public String id;
    public String name;

    public SearchSpinnerModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
