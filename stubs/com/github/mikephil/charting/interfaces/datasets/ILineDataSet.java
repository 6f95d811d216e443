// Stand-in for MPAndroidChart (JitPack only, not served here): a data set of a line.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
