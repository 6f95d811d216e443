// Stand-in for ChipCloud (adroitandroid, JitPack only, not served here): hears chips picked and unpicked.
package com.adroitandroid.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
