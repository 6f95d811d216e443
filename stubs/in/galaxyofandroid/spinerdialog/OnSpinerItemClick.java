// Stand-in for SpinnerDialog (galaxyofandroid, JitPack only, not served here): hears the item picked, its
// position in the whole list and its id.
package in.galaxyofandroid.spinerdialog;

import in.galaxyofandroid.spinerdialog.Model.SearchSpinnerModel;

public interface OnSpinerItemClick {
    void onClick(SearchSpinnerModel item, int position, String id);
}
