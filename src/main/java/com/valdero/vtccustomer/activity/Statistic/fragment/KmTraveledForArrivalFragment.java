/*
 * Shows a bar chart of kilometre statistics for one of four periods: the current Monday-to-Sunday
 * week, the current month, the current year, or a custom start/end range picked in two date
 * dialogs. Each tab, and each completed range, works out its dates and calls one of four request
 * methods. These send the dates, the device location, the language and app type "2" through
 * ApiRequest, each with its own type code from 172 to 175. getApiResponse routes the reply by that
 * code to the matching setData method, which calls resetChart, draws one bar per returned entry
 * with period labels, and writes the average to txtKmRangeT. The week tab is clicked automatically
 * once the fragment is both started and visible.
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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class KmTraveledForArrivalFragment extends Fragment implements ApiResponseInterface {

    private static final String TAG = KmTraveledForArrivalFragment.class.getSimpleName();
    public View v;
    Typeface tfLight;
    KmTraveledForArrivalFragment fragment;
    /**
     * myCurrentCalendar holds the moment the view was created and is the latest date either picker
     * allows; myCalendarDeptStart holds the chosen start and is the earliest and default date of
     * the end picker.
     */
    public Calendar myCurrentCalendar, myCalendarDeptStart, myCalendarDeptEnd;
    /**
     * Dates of the range being requested; tab handlers and the start picker clear them before
     * filling them again.
     */
    public String startDate, endDate;

    public TextView txtWeek, txtMonth, txtYear, txtKmRangeT, txtStartDateL, txtStartEndL;
    private BarChart chart;
    /**
     * isVisible and isStarted are kept apart because visibility and onStart can arrive in either
     * order, and the first week request must wait until both are true.
     */
    private boolean isVisible;
    private boolean isStarted;

    @Override
    public void onStart() {
        super.onStart();
        // Covers the case where the fragment was made visible before it started: the week tab is
        // clicked here rather than in setUserVisibleHint.
        isStarted = true;

        if (isVisible) {
            txtWeek.performClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag stops setUserVisibleHint from triggering a request while the fragment
        // is stopped.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        // Needs isStarted as well, because this hint can arrive before onCreateView has assigned
        // txtWeek; onStart covers the opposite order.
        if (isVisible && isStarted) {
            txtWeek.performClick();
        }
    }

    public KmTraveledForArrivalFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment KmTraveledForArrivalFragment.
     */
    public static KmTraveledForArrivalFragment newInstance(String param1) {
        // Stores param1 in the arguments under the key "msg"; the arguments survive recreation of
        // the fragment by the framework.
        KmTraveledForArrivalFragment fragment = new KmTraveledForArrivalFragment();
        Bundle args = new Bundle();
        args.putString("msg", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        v = inflater.inflate(R.layout.fragment_km_traveled_for_arrival, container, false);

        // The view is rebuilt on every onCreateView even though onAttach retains the instance, so
        // the view fields and calendars are assigned again here.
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

        // These three calendars start at the current moment; only myCalendarDeptStart is replaced,
        // by the start picker.
        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarDeptEnd = Calendar.getInstance();

        txtWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startDate = "";
                endDate = "";

                // Monday of the current week through the following Sunday
                Calendar cal = Calendar.getInstance();
                // The Monday is found by stepping back from today, whatever the default locale's
                // first day of the week, so on a Sunday this lands on the previous Monday.
                cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                // Locale.US keeps the month abbreviation in English whatever the device language,
                // before Helper.setFromLocleToServer converts the text for the server.
                SimpleDateFormat calDate = new SimpleDateFormat("dd MMM yyyy", Locale.US);

                // On a Wednesday DAY_OF_WEEK is 4, so the shift above is -((4+5)%7) = -2, which
                // reaches Monday; the 6 days added below then give the Sunday.
                startDate = calDate.format(cal.getTime());
                cal.add(Calendar.DATE, 6);

                endDate = calDate.format(cal.getTime());

                // Type code 173 brings the reply to setDataWeek; the tab is highlighted only after
                // the request is issued.
                GetStatisticWeek(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "2");
                resetTabColor();
                txtWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtWeek.setBackgroundResource(R.drawable.capsule_rounded_tab);

            }
        });

        txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDate = "";
                endDate = "";
                // First through last day of the current month
                Calendar current = Calendar.getInstance();
                // Setting day 1 keeps the current time of day but moves to the month's first day,
                // so getActualMaximum below measures this month.
                current.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), 1);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

                startDate = simpleDateFormat.format(current.getTime());

                // Adds the month's length minus one to the 1st to reach its last day; for a 30-day
                // month, 1 + 29 gives the 30th.
                current.add(Calendar.DAY_OF_MONTH, current.getActualMaximum(Calendar.DATE) - 1);

                endDate = simpleDateFormat.format(current.getTime());

                GetStatisticMonth(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "2");
                resetTabColor();
                txtMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtMonth.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });

        txtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The year tab sends no dates; GetStatisticYear reads the current year itself, and
                // the reply arrives as type 175.
                GetStatisticYear("2");
                resetTabColor();
                txtYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtYear.setBackgroundResource(R.drawable.capsule_rounded_tab);

            }
        });

        txtStartDateL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a new start throws away both ends of any earlier range, so the end
                // picker will demand a start again.
                startDate = "";
                endDate = "";
                txtStartDateL.setText("");
                txtStartEndL.setText("");
                Helper.hideKeyboard(getActivity());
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

                                txtStartDateL.setText(Helper.getdateOnly(date.toString().trim()));
                                // A fresh calendar is made so that the end picker's minimum and
                                // default date follow this selection.
                                myCalendarDeptStart = Calendar.getInstance();
                                myCalendarDeptStart.setTime(date);

                                startDate = Helper.getdateOnly(date.toString().trim());
                            }
                        }).display();
            }
        });

        txtStartEndL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(getActivity());
                // The label text, not the startDate field, decides whether a start has been
                // chosen; resetTabColor also blanks this label, so a tab click forces a new start
                // pick.
                if (txtStartDateL.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.str_start_validation));
                } else {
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
                                    // A custom range is requested only once the end is chosen,
                                    // with type code 172, so its reply is drawn by
                                    // setDataWithDate.
                                    GetStatistic(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "2");
                                }
                            }).display();
                }
            }
        });
        return v;
    }

    /**
     * Draws the custom range: labels start from the first entry's dateStr, read as year-month-day
     * split on "-", and go on one calendar day per entry. Entries are therefore taken as
     * consecutive days in order; with three entries starting on the 30th of a 31-day month, the
     * labels are the 30th, the 31st and the 1st of the next month.
     */
    private void setDataWithDate(List<GetStatistic> reportPojoList) {
        resetChart();

        // An empty list leaves the chart cleared, with nothing drawn.
        if (reportPojoList.size() > 0) {
            String mYear = reportPojoList.get(0).dateStr.trim().split("-")[0];
            String mMonth = reportPojoList.get(0).dateStr.trim().split("-")[1];
            String mday = reportPojoList.get(0).dateStr.trim().split("-")[2];
            XAxis xAxis = chart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataDateWise(mYear, mMonth, mday, reportPojoList.size())));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // The axis runs up to the entry count, leaving a slot past the last bar at index size
            // - 1.
            xAxis.setAxisMaximum(reportPojoList.size());

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);

            ArrayList<BarEntry> values = new ArrayList<>();

            for (int i = 0; i < reportPojoList.size(); i++) {
                // Each bar's x is its list index, which IndexAxisValueFormatter maps to the label
                // at that index; valueDate must parse as a float, or parseFloat throws
                // NumberFormatException.
                values.add(new BarEntry(i, Float.parseFloat(reportPojoList.get(i).valueDate)));
            }

            BarDataSet set1;

            // If a data set still exists its values are swapped in place and the chart is told to
            // recompute; otherwise a new single data set is built and styled.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                set1 = new BarDataSet(values, "");
                set1.setDrawIcons(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                set1.setDrawValues(false);
                data.setValueTextSize(10f);
                data.setValueTypeface(tfLight);
                // Bars are 0.15 x-units wide, thin against the one-unit spacing between indexes.
                data.setBarWidth(0.15f);

                chart.setData(data);
            }

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.setDrawGridBackground(false);
            chart.getAxisRight().setEnabled(false);
            chart.getLegend().setEnabled(false);
            chart.setScaleEnabled(true);
            // At most seven x-units are shown at once; longer ranges, such as a whole month, are
            // scrolled or zoomed with pinch.
            chart.setVisibleXRangeMaximum(7);
            chart.setPinchZoom(true);
            chart.setDrawGridBackground(false);
            chart.invalidate();
        } else {
            chart.clear();
            chart.invalidate();
        }
    }

    /**
     * Draws the week reply with fixed Monday-to-Sunday labels, so entry i is shown under weekday i
     * counting from Monday; entries past the seventh get no label, because IndexAxisValueFormatter
     * returns an empty string for an index out of range.
     */
    private void setDataWeek(List<GetStatistic> reportPojoList) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataWeekly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The axis length follows the reply's entry count, not the seven labels.
        xAxis.setAxisMaximum(reportPojoList.size());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);


        ArrayList<BarEntry> values = new ArrayList<>();

        // Bars follow list order; the server's order decides which weekday each value sits under.
        for (int i = 0; i < reportPojoList.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(reportPojoList.get(i).valueDate)));
        }

        BarDataSet set1;

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "");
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

        Description description = chart.getDescription();
        description.setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(true);
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        chart.invalidate();
    }

    /**
     * Draws the month reply with one "dd MMM" label for each day of the current month, matching
     * entry i to day i + 1.
     */
    private void setDataMonth(List<GetStatistic> reportPojoList) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataMonthly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(reportPojoList.size());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);


        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < reportPojoList.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(reportPojoList.get(i).valueDate)));
        }

        BarDataSet set1;

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "");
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

        Description description = chart.getDescription();
        description.setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(true);
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        chart.invalidate();
    }

    /**
     * Draws the year reply with twelve month labels, entry i going to month i counting from
     * January; unlike the other three, it does not change the left axis's grid or axis-line
     * settings.
     */
    private void setDataYear(List<GetYear> reportPojoList) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataYearly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(reportPojoList.size());


        ArrayList<BarEntry> values = new ArrayList<>();

        // GetYear entries are read the same way as the other statistics, through valueDate parsed
        // as a float.
        for (int i = 0; i < reportPojoList.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(reportPojoList.get(i).valueDate)));
        }

        BarDataSet set1;

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "");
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

        Description description = chart.getDescription();
        description.setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(true);
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        chart.invalidate();
    }

    /**
     * Labels come from string resources, so they follow the app's language, in the Monday-first
     * order that the week request uses.
     */
    public String[] gteDataWeekly() {
        return new String[]{
                getString(R.string.str_mon),
                getString(R.string.str_tue),
                getString(R.string.str_wed),
                getString(R.string.str_thu),
                getString(R.string.str_fri),
                getString(R.string.str_sat),
                getString(R.string.str_sun)
        };
    }

    /**
     * Builds total labels starting at the given year, month and day; the month text is 1-based,
     * hence the minus one for Calendar's 0-based months. The format has no explicit locale, so
     * month names follow the device default, and rolling over month ends is left to Calendar.add.
     */
    public ArrayList<String> gteDataDateWise(String mYear, String mMonth, String mDay, int total) {
        ArrayList<String> labels = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
        Calendar gc = Calendar.getInstance();
        // Only the date fields are set; the time of day stays at the current time, which does not
        // matter because only day and month are printed.
        gc.set(Integer.parseInt(mYear), Integer.parseInt(mMonth) - 1, Integer.parseInt(mDay));
        for (int i = 0; i < total; i++) {
            labels.add(simpleDateFormat.format(gc.getTime()));
            gc.add(Calendar.DATE, 1);
        }
        return labels;
    }

    /**
     * Produces one label per day of the current month, read from a calendar set to its 1st; a
     * 28-day February gives 28 labels, from the 1st to the 28th.
     */
    public ArrayList<String> gteDataMonthly() {
        Calendar current = Calendar.getInstance();
        GregorianCalendar gc = new GregorianCalendar(current.get(Calendar.YEAR), current.get(Calendar.MONTH), 1);
        ArrayList<String> labels = new ArrayList<String>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");

        // The loop runs from 1 to the actual maximum inclusive, so the number of labels equals the
        // number of days in the month.
        for (int i = 1; i < gc.getActualMaximum(Calendar.DATE) + 1; i++) {
            Calendar cal = new GregorianCalendar();
            cal.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), i);
            labels.add(simpleDateFormat.format(cal.getTime()));
        }
        return labels;
    }

    /**
     * Twelve month names from resources, in January-first order to match the year reply's entry
     * order.
     */
    public String[] gteDataYearly() {
        return new String[]{getString(R.string.str_jan),
                getString(R.string.str_feb),
                getString(R.string.str_mar),
                getString(R.string.str_apr),
                getString(R.string.str_may),
                getString(R.string.str_jun),
                getString(R.string.str_jul),
                getString(R.string.str_aug),
                getString(R.string.str_sept),
                getString(R.string.str_oct),
                getString(R.string.str_nov),
                getString(R.string.str_dec)
        };
    }

    /**
     * Handles replies from the four request methods, telling them apart by the type code passed to
     * ApiRequest. Only a status of 200 updates the screen; any other status leaves the previous
     * chart and average in place.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {

        if (response.getType() == 172) {
            GetSuccessDCM reportResponse = (GetSuccessDCM) response.getResponse();
            if (reportResponse.status == 200) {
                Helper.hideKeyboard(getActivity());
                // "##.##" prints at most two decimals and drops trailing zeros, so 3.5 gives "3.5"
                // and 7.0 gives "7"; avgStatistic must parse as a double, or parseDouble throws.
                txtKmRangeT.setText(new DecimalFormat("##.##").format(Double.parseDouble(reportResponse.data.avgStatistic)) + " " + getResources().getString(R.string.str_km));
                setDataWithDate(reportResponse.data.statistic);
            }
        } else if (response.getType() == 173) {
            GetSuccessDCM reportResponse = (GetSuccessDCM) response.getResponse();
            if (reportResponse.status == 200) {
                Helper.hideKeyboard(getActivity());
                txtKmRangeT.setText(new DecimalFormat("##.##").format(Double.parseDouble(reportResponse.data.avgStatistic)) + " " + getResources().getString(R.string.str_km));
                setDataWeek(reportResponse.data.statistic);

            }
        } else if (response.getType() == 174) {
            GetSuccessDCM reportResponse = (GetSuccessDCM) response.getResponse();
            if (reportResponse.status == 200) {
                Helper.hideKeyboard(getActivity());
                txtKmRangeT.setText(new DecimalFormat("##.##").format(Double.parseDouble(reportResponse.data.avgStatistic)) + " " + getResources().getString(R.string.str_km));
                setDataMonth(reportResponse.data.statistic);
            }
        } else if (response.getType() == 175) {
            // The year reply has its own response type with a GetYear list, so it is cast
            // differently from the other three.
            GetStatisticYearDCM reportResponse = (GetStatisticYearDCM) response.getResponse();
            if (reportResponse.status == 200) {
                Helper.hideKeyboard(getActivity());
                txtKmRangeT.setText(new DecimalFormat("##.##").format(Double.parseDouble(reportResponse.data.avgStatistic)) + " " + getResources().getString(R.string.str_km));
                setDataYear(reportResponse.data.statistic);
            }
        }
    }

    /**
     * Requests statistics between two server-format dates with reply type 172, which the custom
     * range uses; the week and month methods below send the same call but tag it 173 and 174 so
     * each reply reaches its own chart builder.
     */
    public void GetStatistic(String StartDate, String EndDate, String App_Type) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The bearer token is read from AppConstant.CURRENT_USER, so a user must be signed in;
            // a new GPSTracker supplies each coordinate, passed as a string.
            new ApiRequest<>(getActivity(), ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(getContext()), Helper.versionAppName(getContext()), "Android", "user", StartDate, EndDate, App_Type), 172, true, this);
        } else {
            // Without a network no request is made and a snackbar is anchored to the start-date
            // label.
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    public void GetStatisticWeek(String StartDate, String EndDate, String App_Type) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new ApiRequest<>(getActivity(), ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(getContext()), Helper.versionAppName(getContext()), "Android", "user", StartDate, EndDate, App_Type), 173, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    public void GetStatisticMonth(String StartDate, String EndDate, String App_Type) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new ApiRequest<>(getActivity(), ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(getContext()), Helper.versionAppName(getContext()), "Android", "user", StartDate, EndDate, App_Type), 174, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends only the current calendar year and the app type, with reply type 175; no date range is
     * involved.
     */
    public void GetStatisticYear(String App_Type) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new ApiRequest<>(getActivity(), ApiInitialize.initializes().GetStatisticYear("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(getContext()), Helper.versionAppName(getContext()), "Android", "user", "" + Calendar.getInstance().get(Calendar.YEAR), App_Type), 175, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Clears the custom range labels and returns all three tabs to black on a transparent
     * background; callers then highlight the chosen tab.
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
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Retaining the instance keeps field values across configuration changes; the view and its
        // listeners are still rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called first by every setData method: it resets any zoom, clears the old values and the
     * label formatter, and empties the chart before new data is set.
     */
    public void resetChart() {
        // fitScreen undoes any pinch zoom, so a new period opens fully zoomed out.
        chart.fitScreen();
        if (chart.getData() != null) {
            chart.getData().clearValues();
        }
        // The old formatter is dropped so labels from the previous period cannot remain on the
        // axis.
        chart.getXAxis().setValueFormatter(null);
        chart.notifyDataSetChanged();
        chart.clear();
        chart.invalidate();
    }
}
