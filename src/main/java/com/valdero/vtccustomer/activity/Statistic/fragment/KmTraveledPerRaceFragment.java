/*
 * Shows a bar chart of per-day or per-month figures fetched from the server, plus an average shown
 * with a km suffix, for the current week, the current month, the current year, or a start/end
 * range picked in two date dialogs. Each tab or picker builds its range, hides the keyboard, and
 * sends a request tagged with a type code (172 to 175). getApiResponse then routes the reply by
 * that code to the matching chart builder, which calls resetChart first so no earlier data, zoom
 * or labels carry over. onStart and setUserVisibleHint together load the week view once the
 * fragment is both started and visible. startDate, endDate and the picker calendars are shared
 * between the click handlers and the dialogs.
 */
package com.valdero.vtccustomer.activity.Statistic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.model.StatisticModel.GetSuccess.GetStatistic;
import com.valdero.vtccustomer.model.StatisticModel.GetSuccess.GetSuccessDCM;
import com.valdero.vtccustomer.model.StatisticModel.GetYear.GetStatisticYearDCM;
import com.valdero.vtccustomer.model.StatisticModel.GetYear.GetYear;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Receives replies through ApiResponseInterface, because every request passes this fragment as the
 * callback to ApiRequest.
 */
public class KmTraveledPerRaceFragment extends Fragment implements ApiResponseInterface {
    private static final String TAG = KmTraveledPerRaceFragment.class.getSimpleName();
    KmTraveledPerRaceFragment fragment;
    public View v;
    /**
     * txtWeek, txtMonth and txtYear act as tabs, txtKmRangeT shows the formatted average, and
     * txtStartDateL and txtStartEndL open the start and end pickers and show the picked dates.
     */
    public TextView txtWeek, txtMonth, txtYear, txtKmRangeT, txtStartDateL, txtStartEndL;
    /**
     * The tab handlers fill these with "dd MMM yyyy" text in Locale.US, while the pickers fill
     * them with Helper.getdateOnly output; both kinds go through Helper.setFromLocleToServer
     * before being sent.
     */
    public String startDate = "", endDate = "";
    /**
     * myCurrentCalendar is captured once in onCreateView and caps both pickers, and
     * myCalendarDeptStart holds the picked start so the end picker can use it as its minimum and
     * default.
     */
    public Calendar myCalendarDeptStart, myCalendarDeptEnd, myCurrentCalendar;
    private BarChart chart;
    /**
     * isStarted and isVisible are kept apart because the visibility hint and onStart can arrive in
     * either order; only their conjunction triggers a load.
     */
    private boolean isStarted;
    private boolean isVisible;
    Typeface tfLight;

    @Override
    public void onStart() {
        super.onStart();
        this.isStarted = true;
        // Covers the case where the fragment became visible before it started; the week tab's
        // click handler then does the first load.
        if (this.isVisible) {
            txtWeek.performClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // The isStarted check also ensures onCreateView has already run, so txtWeek is not null
        // when it is clicked.
        if (this.isVisible && this.isStarted) {
            txtWeek.performClick();
        }
    }

    /**
     * Stores the given text in the arguments bundle under the key "msg".
     */
    public static KmTraveledPerRaceFragment newInstance(String text) {
        KmTraveledPerRaceFragment f = new KmTraveledPerRaceFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs only on API 26 and later, and it changes the layout direction of the whole host
        // window, not just this fragment's view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getActivity().getWindow().getDecorView();
            Helper.isRTL();
            // The chart screen is always laid out left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // All view lookups below depend on this layout, and the chart builders later read chart
        // and tfLight, so this method must finish before any data arrives.
        v = inflater.inflate(R.layout.fragment_km_traveled_per_race, container, false);
        fragment = this;
        chart = v.findViewById(R.id.barChart);
        txtMonth = v.findViewById(R.id.txtMonth);
        txtYear = v.findViewById(R.id.txtYear);
        txtWeek = v.findViewById(R.id.txtWeek);
        txtKmRangeT = v.findViewById(R.id.txtKmRangeT);
        txtStartDateL = v.findViewById(R.id.txtStartDateL);
        txtStartEndL = v.findViewById(R.id.txtStartEndL);
        tfLight = ResourcesCompat.getFont(getContext(), R.font.proxima_nova_bold);
        startDate = "";
        endDate = "";
        // The three calendars start at the current moment; myCurrentCalendar is not refreshed
        // later, so the pickers' maximum stays at the moment the view was created.
        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarDeptEnd = Calendar.getInstance();
        txtWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = "";
                endDate = "";
                // Setting Monday as first day of week before moving to Monday makes the jump go
                // back within the current week; on a Sunday it lands on the Monday six days
                // earlier instead of the next day.
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                myCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                String weekStart = "dd MMM yyyy";
                // Locale.US keeps month abbreviations in English whatever the device language is.
                SimpleDateFormat sdfStart = new SimpleDateFormat(weekStart, Locale.US);
                startDate = sdfStart.format(myCalendar.getTime());
                // Adding six days to the Monday gives the Sunday, so if today is a Wednesday the
                // range runs from two days ago to four days ahead.
                myCalendar.add(Calendar.DATE, 6);
                endDate = sdfStart.format(myCalendar.getTime());
                // Tags the request with 173 so the reply is drawn by setDataWeek with fixed
                // weekday labels.
                GetStatisticWeek(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "1");
                // resetTabColor must run before the highlight below, since it paints all three
                // tabs black on transparent and would otherwise undo it.
                resetTabColor();
                txtWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtWeek.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });
        txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = "";
                endDate = "";
                Calendar myCalendar = Calendar.getInstance();
                // Moves to day 1 of the current month while keeping year and month.
                myCalendar.set(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), 1);
                String weekStart = "dd MMM yyyy";
                SimpleDateFormat sdfStart = new SimpleDateFormat(weekStart, Locale.US);
                startDate = sdfStart.format(myCalendar.getTime());
                // Adds the month length minus one to reach the last day: a 30-day month goes from
                // day 1 to day 30, and a leap-year February from day 1 to day 29.
                myCalendar.add(Calendar.DATE, myCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                endDate = sdfStart.format(myCalendar.getTime());
                // Tag 174 routes the reply to setDataMonth, whose labels cover every day of the
                // current month.
                GetStatisticMonth(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "1");
                resetTabColor();
                txtMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtMonth.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });
        txtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the current calendar year is sent, so startDate and endDate are neither
                // used nor cleared by the year tab.
                GetStatisticYear("1");
                resetTabColor();
                txtYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtYear.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });
        txtStartDateL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a new start clears both dates and both labels, so an end date chosen for
                // an earlier start cannot survive.
                startDate = "";
                endDate = "";
                txtStartDateL.setText("");
                txtStartEndL.setText("");
                Helper.hideKeyboard(getActivity());
                // The dialog shows day, month and year only, and no date later than
                // myCurrentCalendar can be picked.
                new SingleDateAndTimePickerDialog.Builder(getContext())
                        .titleTextColor(Color.BLACK)
                        .bottomSheet()
                        .curved()
                        .displayMinutes(false)
                        .displayHours(false)
                        .displayDays(false)
                        .displayMonth(true)
                        .displayYears(true)
                        .displayDaysOfMonth(true)
                        .maxDateRange(myCurrentCalendar.getTime())
                        .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                            @Override
                            public void onDisplayed(SingleDateAndTimePicker picker) {
                            }
                        })
                        .listener(new SingleDateAndTimePickerDialog.Listener() {
                            @Override
                            public void onDateSelected(Date date) {
                                // Picking a start only stores it; no request is sent until an end
                                // date is chosen.
                                txtStartDateL.setText(Helper.getdateOnly(date.toString().trim()));
                                // A fresh Calendar is assigned here, and the end picker reads it
                                // when it opens.
                                myCalendarDeptStart = Calendar.getInstance();
                                myCalendarDeptStart.setTime(date);
                                startDate = Helper.getdateOnly(date.toString().trim());
                            }
                        }).display();
            }
        });
        txtStartEndL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(getActivity());
                // The end picker opens only after a start label exists; otherwise a snackbar asks
                // for the start first.
                if (txtStartDateL.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.str_start_validation));
                } else {
                    // The end picker allows dates from the picked start up to myCurrentCalendar
                    // and opens on the start date, so the range cannot run backwards.
                    new SingleDateAndTimePickerDialog.Builder(getContext())
                            .titleTextColor(Color.BLACK)
                            .bottomSheet()
                            .curved()
                            .displayMinutes(false)
                            .displayHours(false)
                            .displayDays(false)
                            .displayMonth(true)
                            .displayYears(true)
                            .displayDaysOfMonth(true)
                            .minDateRange(myCalendarDeptStart.getTime())
                            .maxDateRange(myCurrentCalendar.getTime())
                            .defaultDate(myCalendarDeptStart.getTime())
                            .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                @Override
                                public void onDisplayed(SingleDateAndTimePicker picker) {
                                }
                            })
                            .listener(new SingleDateAndTimePickerDialog.Listener() {
                                @Override
                                public void onDateSelected(Date date) {
                                    myCalendarDeptEnd.setTime(date);
                                    txtStartEndL.setText(Helper.getdateOnly(date.toString().trim()));
                                    endDate = Helper.getdateOnly(date.toString().trim());
                                    // Choosing the end date sends the custom-range request at once
                                    // with tag 172, which setDataWithDate draws using labels built
                                    // from the returned dates.
                                    GetStatistic(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "1");
                                }
                            }).display();
                }
            }
        });
        return v;
    }

    /**
     * Draws the custom-range reply; unlike the other builders it takes its x labels from the data
     * itself and clears the chart when the list is empty.
     */
    private void setDataWithDate(List<GetStatistic> pValue) {
        resetChart();
        // Zero minimum scale factors let resetChart's fitted view stand without forcing any zoom.
        chart.setScaleMinima(0.f, 0.f);
        if (pValue.size() > 0) {
            // The first entry's dateStr is split on hyphens into year, month and day, so it needs
            // at least three numeric parts or parsing throws; later entries are assumed to follow
            // on consecutive days.
            String strYear = pValue.get(0).dateStr.trim().split("-")[0];
            String strMonth = pValue.get(0).dateStr.trim().split("-")[1];
            String strDay = pValue.get(0).dateStr.trim().split("-")[2];
            XAxis xAxis = chart.getXAxis();
            // One label is made per entry, counting up one day at a time from the first entry's
            // date.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataDateWise(strYear, strMonth, strDay, pValue.size())));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // The axis ends at the entry count, so with seven entries at indices 0 to 6 it runs to
            // 7 and the last bar is not cut at the edge.
            xAxis.setAxisMaximum(pValue.size());
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setDrawAxisLine(false);
            ArrayList<BarEntry> values = new ArrayList<>();
            for (int i = 0; i < pValue.size(); i++) {
                // Each bar's x is its list index and its height is valueDate parsed as a float; a
                // non-numeric value throws NumberFormatException.
                values.add(new BarEntry(i, Float.parseFloat(pValue.get(i).valueDate)));
            }
            // Reuses the first data set if the chart still holds data, otherwise builds a new
            // one-set BarData with hidden values and the primary dark colour.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                BarDataSet set1 = new BarDataSet(values, "");
                set1.setDrawIcons(false);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                set1.setDrawValues(false);
                data.setValueTextSize(10f);
                data.setValueTypeface(tfLight);
                // Bar width is a fraction of the one-unit spacing between x indices, so each bar
                // takes 15 percent of its slot.
                data.setBarWidth(0.15f);
                chart.setData(data);
            }
            chart.getDescription().setEnabled(false);
            chart.setDrawGridBackground(false);
            chart.getAxisRight().setEnabled(false);
            chart.getLegend().setEnabled(false);
            // At most seven bars are visible at once; with more entries, such as a month of days,
            // the user scrolls sideways.
            chart.setVisibleXRangeMaximum(7);
            chart.setPinchZoom(false);
            chart.setDoubleTapToZoomEnabled(false);
            chart.setDrawGridBackground(false);
            chart.invalidate();
        } else {
            // With no entries the chart is cleared, so it shows its empty state rather than stale
            // bars.
            chart.clear();
            chart.invalidate();
        }
    }

    /**
     * Draws the week reply with the seven fixed weekday labels, so entry i is labelled with the
     * i-th weekday starting from Monday.
     */
    private void setDataWeek(List<GetStatistic> pValue) {
        resetChart();
        chart.setScaleMinima(0.f, 0.f);
        XAxis xAxis = chart.getXAxis();
        // Labels come from gteDataWeekly in Monday-to-Sunday order, matching the Monday start the
        // week tab sends.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataWeekly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The axis maximum follows the reply's length, not the label count, so a reply with fewer
        // than seven entries shortens the axis.
        xAxis.setAxisMaximum(pValue.size());
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < pValue.size(); i++) {
            // Heights come from valueDate, parsed the same way as in setDataWithDate.
            values.add(new BarEntry(i, Float.parseFloat(pValue.get(i).valueDate)));
        }
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            set1.setDrawValues(false);
            data.setValueTextSize(10f);
            data.setValueTypeface(tfLight);
            data.setBarWidth(0.15f);
            chart.setData(data);
        }
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // Seven visible bars match the seven weekday labels, so a full week fits without
        // scrolling.
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.invalidate();
    }

    /**
     * Draws the month reply, labelling index i with day i + 1 of the current month from
     * gteDataMonthly.
     */
    private void setDataMonth(List<GetStatistic> pValue) {
        resetChart();
        chart.setScaleMinima(0.f, 0.f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataMonthly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // If the reply has more entries than the month has days, the extra bars get no label from
        // IndexAxisValueFormatter.
        xAxis.setAxisMaximum(pValue.size());
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < pValue.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(pValue.get(i).valueDate)));
        }
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            set1.setDrawValues(false);
            data.setValueTextSize(10f);
            data.setValueTypeface(tfLight);
            data.setBarWidth(0.15f);
            chart.setData(data);
        }
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // A month has more than seven days, so this view always scrolls horizontally.
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.invalidate();
    }

    /**
     * Draws the year reply with month-name labels; unlike the other builders it does not call
     * setScaleMinima.
     */
    private void setDataYear(List<GetYear> pValue) {
        resetChart();
        XAxis xAxis = chart.getXAxis();
        // Index 0 is labelled January and index 11 December, so entries are expected in
        // calendar-month order.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataYearly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(pValue.size());
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < pValue.size(); i++) {
            // GetYear entries carry the same valueDate text field and are parsed to floats in the
            // same way.
            values.add(new BarEntry(i, Float.parseFloat(pValue.get(i).valueDate)));
        }
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            set1.setDrawValues(false);
            data.setValueTextSize(10f);
            data.setValueTypeface(tfLight);
            data.setBarWidth(0.15f);
            chart.setData(data);
        }
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.invalidate();
    }

    /**
     * Returns the seven localized weekday abbreviations in Monday-first order for the week chart.
     */
    public String[] gteDataWeekly() {
        return new String[]{getString(R.string.str_mon), getString(R.string.str_tue),
                getString(R.string.str_wed), getString(R.string.str_thu), getString(R.string.str_fri),
                getString(R.string.str_sat), getString(R.string.str_sun)};
    }

    /**
     * Builds listSize labels in "dd MMM" form starting at the given year, month and day, with the
     * default locale deciding the month names.
     */
    public ArrayList<String> gteDataDateWise(String strYear, String strMonth, String strDay, int listSize) {
        ArrayList<String> stringList = new ArrayList<>();
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM");
        Calendar c = Calendar.getInstance();
        // Calendar months count from zero, so the parsed month is reduced by one.
        c.set(Integer.parseInt(strYear), Integer.parseInt(strMonth) - 1, Integer.parseInt(strDay));
        for (int i = 0; i < listSize; i++) {
            stringList.add(format1.format(c.getTime()));
            // Calendar.add rolls over month ends: starting on day 30 of a 31-day month with
            // listSize 3 gives day 30, day 31 and day 1 of the next month.
            c.add(Calendar.DATE, 1);
        }
        return stringList;
    }

    /**
     * Returns one "dd MMM" label for each day of the current month, so a 28-day month gives 28
     * labels.
     */
    public ArrayList<String> gteDataMonthly() {
        Calendar now = Calendar.getInstance();
        Calendar calendar = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        ArrayList<String> stringList = new ArrayList<>();
        SimpleDateFormat formater = new SimpleDateFormat("dd MMM");
        // The loop runs from 1 to the month's actual maximum inclusive, taken from a calendar set
        // to day 1 of the current month.
        for (int i = 1; i < calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1; i++) {
            // Each label uses a new calendar with only the date set, so the time of day does not
            // affect the formatted text.
            Calendar cal = new GregorianCalendar();
            cal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), i);
            stringList.add(formater.format(cal.getTime()));
        }
        return stringList;
    }

    /**
     * Returns the twelve localized month abbreviations, January first, for the year chart.
     */
    public String[] gteDataYearly() {
        return new String[]{getString(R.string.str_jan), getString(R.string.str_feb),
                getString(R.string.str_mar), getString(R.string.str_apr), getString(R.string.str_may),
                getString(R.string.str_jun), getString(R.string.str_jul), getString(R.string.str_aug),
                getString(R.string.str_sept), getString(R.string.str_oct), getString(R.string.str_nov),
                getString(R.string.str_dec)};
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        if (apiResponseManager.getType() == 172) {
            GetSuccessDCM successDCM = (GetSuccessDCM) apiResponseManager.getResponse();
            if (successDCM.status == 200) {
                Helper.hideKeyboard(getActivity());
                // avgStatistic is text and is parsed as a double, so a non-numeric value throws
                // NumberFormatException.
                double value = Double.parseDouble(successDCM.data.avgStatistic);
                // "##.##" keeps at most two decimals and drops trailing zeros, so 4.0 shows as "4"
                // and 2.50 as "2.5"; it does not limit integer digits, and the decimal separator
                // follows the default locale.
                DecimalFormat precision = new DecimalFormat("##.##");
                txtKmRangeT.setText(precision.format(value) + " " + getResources().getString(R.string.str_km));
                // Code 172 comes only from GetStatistic, the custom-range request.
                setDataWithDate(successDCM.data.statistic);
            }
        } else if (apiResponseManager.getType() == 173) {
            GetSuccessDCM successDCM = (GetSuccessDCM) apiResponseManager.getResponse();
            if (successDCM.status == 200) {
                Helper.hideKeyboard(getActivity());
                double value = Double.parseDouble(successDCM.data.avgStatistic);
                DecimalFormat precision = new DecimalFormat("##.##");
                txtKmRangeT.setText(precision.format(value) + " " + getResources().getString(R.string.str_km));
                // Code 173 comes only from GetStatisticWeek.
                setDataWeek(successDCM.data.statistic);
            }
        } else if (apiResponseManager.getType() == 174) {
            GetSuccessDCM successDCM = (GetSuccessDCM) apiResponseManager.getResponse();
            if (successDCM.status == 200) {
                Helper.hideKeyboard(getActivity());
                double value = Double.parseDouble(successDCM.data.avgStatistic);
                DecimalFormat precision = new DecimalFormat("##.##");
                txtKmRangeT.setText(precision.format(value) + " " + getResources().getString(R.string.str_km));
                // Code 174 comes only from GetStatisticMonth.
                setDataMonth(successDCM.data.statistic);
            }
        } else if (apiResponseManager.getType() == 175) {
            // Code 175 comes only from GetStatisticYear, whose reply type is GetStatisticYearDCM
            // rather than GetSuccessDCM.
            GetStatisticYearDCM statisticYearDCM = (GetStatisticYearDCM) apiResponseManager.getResponse();
            if (statisticYearDCM.status == 200) {
                Helper.hideKeyboard(getActivity());
                double value = Double.parseDouble(statisticYearDCM.data.avgStatistic);
                DecimalFormat precision = new DecimalFormat("##.##");
                txtKmRangeT.setText(precision.format(value) + " " + getResources().getString(R.string.str_km));
                setDataYear(statisticYearDCM.data.statistic);
            }
        }
    }

    /**
     * Sends the custom-range request; if no network is available it shows a snackbar and sends
     * nothing.
     */
    public void GetStatistic(final String startdate, final String enddate, final String appType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The call carries the current user's token as a Bearer header, latitude and longitude
            // from two separate GPSTracker instances, language, app version, the fixed "Android"
            // and "user" strings, the range and appType.
            Call<GetSuccessDCM> call = ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(), "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(getContext()), Helper.versionAppName(getContext()), "Android",
                    "user", startdate, enddate, appType);
            // The code 172 passed here is what getApiResponse reads back through getType to pick
            // setDataWithDate.
            new ApiRequest<GetSuccessDCM>(getActivity(), call, 172, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends the same request as GetStatistic; only the code 173 differs, so the reply is drawn by
     * setDataWeek.
     */
    public void GetStatisticWeek(final String startdate, final String enddate, final String appType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetSuccessDCM> call = ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(), "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(getContext()), Helper.versionAppName(getContext()), "Android",
                    "user", startdate, enddate, appType);
            new ApiRequest<GetSuccessDCM>(getActivity(), call, 173, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends the same request as GetStatistic with code 174, so the reply is drawn by setDataMonth.
     */
    public void GetStatisticMonth(final String startdate, final String enddate, final String appType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetSuccessDCM> call = ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(), "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(getContext()), Helper.versionAppName(getContext()), "Android",
                    "user", startdate, enddate, appType);
            new ApiRequest<GetSuccessDCM>(getActivity(), call, 174, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Asks a separate year endpoint for the current calendar year, sent as a plain number string,
     * and tags it 175.
     */
    public void GetStatisticYear(final String appType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetStatisticYearDCM> call = ApiInitialize.initializes().GetStatisticYear("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(), "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(getContext()), Helper.versionAppName(getContext()), "Android",
                    "user", "" + Calendar.getInstance().get(Calendar.YEAR), appType);
            new ApiRequest<GetStatisticYearDCM>(getActivity(), call, 175, true,
                    this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Clears both picked-date labels and paints every tab black on transparent; callers highlight
     * the chosen tab afterwards.
     */
    public void resetTabColor() {
        txtStartDateL.setText("");
        txtStartEndL.setText("");
        txtWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        txtMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        txtYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        txtWeek.setBackgroundResource(R.color.transparent);
        txtMonth.setBackgroundResource(R.color.transparent);
        txtYear.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // setRetainInstance(true) keeps this fragment instance, and with it the fields above,
        // across configuration changes of the host activity.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every chart builder calls this first: it resets zoom and scroll, drops old values and the
     * old label formatter, and clears the chart's data so the next draw starts empty.
     */
    public void resetChart() {
        // fitScreen undoes any scroll left from a previous view so the new data starts at the
        // first bar.
        chart.fitScreen();
        if (chart.getData() != null) {
            chart.getData().clearValues();
        }
        // Removing the formatter prevents old labels from being applied to the new indices before
        // the builder sets its own.
        chart.getXAxis().setValueFormatter(null);
        chart.notifyDataSetChanged();
        chart.clear();
        chart.invalidate();
    }
}
