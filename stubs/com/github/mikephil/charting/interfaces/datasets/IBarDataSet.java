// Stand-in for MPAndroidChart (JitPack only, not served here): a data set of bars.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
