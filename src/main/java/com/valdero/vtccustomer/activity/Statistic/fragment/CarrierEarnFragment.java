/*
 * Shows the user's statistics as a bar chart for the current week, the current month, the current
 * year, or a custom start-to-end range picked through two date dialogs. Each tab or picker works
 * out its dates and calls one of four request methods, and each of these tags its call with its
 * own code (172 to 175). getApiResponse uses that code to pick the branch that shows the average
 * in txtKmRangeT and hands the list to the matching setData method. Each setData method first
 * clears the chart through resetChart and then builds a single bar data set. The custom range
 * needs the start date first, because the end picker takes its lower bound from
 * myCalendarDeptStart.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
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

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CarrierEarnFragment extends Fragment implements ApiResponseInterface {
    private static final String TAG = CarrierEarnFragment.class.getSimpleName();
    // Set by setUserVisibleHint and by onStart/onStop; the week tab is clicked automatically only
    // while both this and isStarted are true.
    private boolean isVisible;
    private boolean isStarted;

    // Holds the start date chosen in the start picker; the end picker uses it as both its minimum
    // and its default date.
    public Calendar myCalendarDeptStart;
    public Calendar myCalendarDeptEnd;
    // Created once in onCreateView, so the pickers' upper bound is the moment the view was built,
    // not the moment a dialog opens.
    public Calendar myCurrentCalendar;
    public View v;

    public TextView txtMonth;
    public TextView txtYear;
    public TextView txtWeek;
    public TextView txtKmRangeT;
    public TextView txtStartEndL;
    public TextView txtStartDateL;
    // Display strings for the current range; the week and month tabs and the start picker reset
    // both to empty before filling them again.
    public String startDate;
    public String endDate;

    private BarChart chart;
    Typeface tfLight;
    CarrierEarnFragment fragment;

    @Override
    public void onStart() {
        super.onStart();
        // Whichever comes second, onStart or the visibility hint, fires the week request, so the
        // default view loads when the page becomes both started and visible.
        isStarted = true;
        if (isVisible) {
            txtWeek.performClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        this.isVisible = isVisible;
        // Requiring isStarted means onStart has already run, which comes after onCreateView, so
        // txtWeek is assigned before performClick is called.
        if (isVisible && isStarted) {
            txtWeek.performClick();
        }
    }

    // Puts the given message into the arguments bundle under the key "msg" before returning the
    // new fragment.
    public static CarrierEarnFragment newInstance(String msg) {
        CarrierEarnFragment f = new CarrierEarnFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflaterX, ViewGroup container, Bundle savedInstanceState) {
        // On API 26 and above this sets the hosting activity's whole decor view to left-to-right,
        // not only this fragment's layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            View decorView = getActivity().getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        v = inflaterX.inflate(R.layout.fragment_carrier_earn, container, false);
        fragment = this;

        chart = v.findViewById(R.id.barChart);
        txtMonth = v.findViewById(R.id.txtMonth);
        txtYear = v.findViewById(R.id.txtYear);
        txtWeek = v.findViewById(R.id.txtWeek);
        txtKmRangeT = v.findViewById(R.id.txtKmRangeT);
        txtStartDateL = v.findViewById(R.id.txtStartDateL);
        txtStartEndL = v.findViewById(R.id.txtStartEndL);

        tfLight = ResourcesCompat.getFont(getContext(), R.font.proxima_nova_bold);


        // Both dates start empty; the end picker checks the start label's text rather than these
        // strings.
        startDate = "";
        endDate = "";

        myCurrentCalendar = Calendar.getInstance();

        myCalendarDeptStart = Calendar.getInstance();
        myCalendarDeptEnd = Calendar.getInstance();

        txtWeek.setOnClickListener(v -> {
            startDate = "";
            endDate = "";

            // Monday of the current week through the following Sunday
            Calendar now = Calendar.getInstance();
            // The day is resolved inside the current week, which is made to
            // start on Monday here, so running this on a Sunday gives the day six days back.
            now.setFirstDayOfWeek(Calendar.MONDAY);
            now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            // Locale.US keeps the month abbreviations in English whatever the device locale is,
            // before Helper.setFromLocleToServer converts the string for the request.
            DateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            startDate = df.format(now.getTime());
            // Adding six days to the Monday gives that week's Sunday; add rolls over into the next
            // month or year when needed. Run on a Wednesday, the start is the Monday two days back
            // and the end is four days ahead.
            now.add(Calendar.DAY_OF_MONTH, 6);
            endDate = df.format(now.getTime());
            // The "3" is passed through as nType; this request is tagged 173, so its response is
            // drawn by setDataWeek.
            GetStatisticWeek(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "3");

            // Clears both custom range labels and removes the highlight from all three tabs, so
            // only the tab set just below stays highlighted.
            resetTabColor();
            txtWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            txtWeek.setBackgroundResource(R.drawable.capsule_rounded_tab);
        });

        txtMonth.setOnClickListener(v -> {
            startDate = "";
            endDate = "";

            // First through last day of the current month
            Calendar calendar = Calendar.getInstance();
            // Moves to day 1 of the current month and keeps the current time of day, which the
            // date-only format ignores.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    1);

            DateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            startDate = df.format(calendar.getTime());

            // Adds one less than the month's length to day 1. For a 30-day month getActualMaximum
            // gives 30, so it adds 29 and lands on day 30; in a leap-year February it adds 28 and
            // lands on day 29.
            calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE) - 1);
            endDate = df.format(calendar.getTime());

            GetStatisticMonth(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "3");
            resetTabColor();
            txtMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            txtMonth.setBackgroundResource(R.drawable.capsule_rounded_tab);
        });

        // The year request sends only the current year, so startDate and endDate keep whatever
        // values they had before.
        txtYear.setOnClickListener(v -> {
            GetStatisticYear("3");

            resetTabColor();
            txtYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            txtYear.setBackgroundResource(R.drawable.capsule_rounded_tab);
        });


        // Choosing a new start wipes both labels and both dates, so the user has to pick an end
        // date again before any range request is sent.
        txtStartDateL.setOnClickListener(v -> {
            startDate = "";
            endDate = "";
            txtStartDateL.setText("");
            txtStartEndL.setText("");
            Helper.hideKeyboard(getActivity());


            // Shows a day, month and year picker with no time fields; it cannot go later than
            // myCurrentCalendar.
            new SingleDateAndTimePickerDialog.Builder(getContext())
                    .titleTextColor(Color.BLACK).bottomSheet().curved()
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
                    }).listener(date -> {
                // Both the label and startDate hold the text that Helper.getdateOnly builds from
                // Date.toString(); that string is what later goes to Helper.setFromLocleToServer.
                txtStartDateL.setText(Helper.getdateOnly(date.toString().trim()));
                // A fresh Calendar is stored so the end picker's minimum and default date follow
                // the chosen start.
                myCalendarDeptStart = Calendar.getInstance();
                myCalendarDeptStart.setTime(date);
                startDate = Helper.getdateOnly(date.toString().trim());
            }).display();
        });

        txtStartEndL.setOnClickListener(v -> {
            Helper.hideKeyboard(getActivity());
            // The end picker opens only after a start date has been chosen; otherwise a snackbar
            // with the start validation message is shown.
            if (txtStartDateL.getText().toString().length() == 0) {
                Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.str_start_validation));
            } else {
                new SingleDateAndTimePickerDialog.Builder(getContext())
                        .titleTextColor(Color.BLACK).bottomSheet().curved()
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
                        }).listener(date -> {
                    myCalendarDeptEnd.setTime(date);
                    txtStartEndL.setText(Helper.getdateOnly(date.toString().trim()));
                    endDate = Helper.getdateOnly(date.toString().trim());
                    // Choosing the end date sends the range request right away with code 172, so
                    // its response is drawn by setDataWithDate.
                    GetStatistic(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "3");
                }).display();
            }
        });
        return v;
    }

    // Draws a custom range. It takes year, month and day from the first entry's dateStr split on
    // "-", then labels each bar as one more day after it. This assumes one entry per consecutive
    // day. An empty list just clears the chart.
    private void setDataWithDate(List<GetStatistic> list) {
        resetChart();

        if (list.size() > 0) {
            // dateStr must hold at least three dash-separated parts in year, month, day order;
            // fewer parts throw ArrayIndexOutOfBoundsException.
            String currentYear = list.get(0).dateStr.trim().split("-")[0];
            String currentMonth = list.get(0).dateStr.trim().split("-")[1];
            String currentDay = list.get(0).dateStr.trim().split("-")[2];

            XAxis xAxis = chart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataDateWise(currentYear, currentMonth, currentDay, list.size())));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // With n bars at x = 0 to n-1, a maximum of n leaves one unit of room after the last
            // bar.
            xAxis.setAxisMaximum(list.size());

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);

            ArrayList<BarEntry> values = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // valueDate must be a numeric string; any other text makes Float.parseFloat throw
                // NumberFormatException.
                values.add(new BarEntry(i, Float.parseFloat(list.get(i).valueDate)));
            }

            BarDataSet set1;
            // resetChart has just called chart.clear(), which sets the chart's data to null, so
            // this normally builds a fresh data set in the else branch.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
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
                // Bars sit one x unit apart, so a width of 0.15 fills 15% of each slot.
                data.setBarWidth(0.15f);
                chart.setData(data);
            }
            chart.getDescription().setEnabled(false);
            chart.setDrawGridBackground(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);


            Legend legend = chart.getLegend();
            legend.setEnabled(false);


            chart.setScaleEnabled(true);
            // Shows at most seven x units at a time, and longer ranges are scrolled by dragging.
            // It is set after setData because the visible range depends on the loaded data.
            chart.setVisibleXRangeMaximum(7);
            chart.setPinchZoom(true);
            chart.setDrawGridBackground(false);

            chart.invalidate();
        } else {
            // clear removes the data and invalidate redraws the empty chart, so the previous
            // range's bars do not stay on screen.
            chart.clear();
            chart.invalidate();
        }
    }

    // Draws the week. Bars are labelled by position with the fixed Monday to Sunday names, so the
    // first entry in the list always appears under Monday. Unlike setDataWithDate there is no
    // check for an empty list, which simply gives a chart with no bars.
    private void setDataWeek(List<GetStatistic> list) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        // The labels come from string resources, so they follow the app's language, not the dates
        // in the response.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataWeekly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(list.size());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(list.get(i).valueDate)));
        }

        BarDataSet set1;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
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
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        Legend legend = chart.getLegend();
        legend.setEnabled(false);


        chart.setScaleEnabled(true);
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);

        chart.invalidate();
    }

    // Draws the month. The labels come from gteDataMonthly, which uses the device's current month
    // rather than the dates in the response, so bar i is labelled day i+1.
    private void setDataMonth(List<GetStatistic> list) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataMonthly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(list.size());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(list.get(i).valueDate)));
        }

        BarDataSet set1;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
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
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        Legend legend = chart.getLegend();
        legend.setEnabled(false);


        chart.setScaleEnabled(true);
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);

        chart.invalidate();
    }

    // Draws the year from GetYear entries. Index 0 is labelled January, so the list is expected in
    // calendar order. The left axis is not restyled here, so it keeps whatever settings earlier
    // calls gave it.
    private void setDataYear(List<GetYear> list) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataYearly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(list.size());

        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(list.get(i).valueDate)));
        }

        BarDataSet set1;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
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
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        Legend legend = chart.getLegend();
        legend.setEnabled(false);


        chart.setScaleEnabled(true);
        chart.setVisibleXRangeMaximum(7);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);

        chart.invalidate();
    }

    // Seven labels starting on Monday, matching the Monday-start week the week tab requests.
    public String[] gteDataWeekly() {
        return new String[]{getString(R.string.str_mon), getString(R.string.str_tue),
                getString(R.string.str_wed), getString(R.string.str_thu),
                getString(R.string.str_fri), getString(R.string.str_sat),
                getString(R.string.str_sun)};

    }

    // Builds `days` labels starting on the given day, moving forward one day at a time. Because
    // add rolls over, three days starting on day 30 of a 30-day month give day 30, then days 1 and
    // 2 of the next month.
    public ArrayList<String> gteDataDateWise(String currentYear, String currentMonth, String currentDay, int days) {
        ArrayList<String> date_ = new ArrayList<>();
        // No locale is given, so the month abbreviations follow the device's default locale.
        SimpleDateFormat outFormat = new SimpleDateFormat("dd MMM");

        Calendar now = Calendar.getInstance();
        // Calendar months count from zero, so the month number taken from the text is reduced by
        // one.
        now.set(Integer.parseInt(currentYear), Integer.parseInt(currentMonth) - 1, Integer.parseInt(currentDay));

        for (int y = 0; y < days; y++) {
            date_.add(outFormat.format(now.getTime()));
            now.add(Calendar.DATE, 1);
        }
        return date_;
    }

    // Builds one "dd MMM" label for each day of the device's current month; a 31-day month gives
    // 31 labels.
    public ArrayList<String> gteDataMonthly() {
        Calendar now = Calendar.getInstance();
        Calendar cal = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        ArrayList<String> date_ = new ArrayList<>();
        SimpleDateFormat outFormat = new SimpleDateFormat("dd MMM");
        // cal is fixed at day 1 only to read the month's real length; the loop bound is that
        // length plus one, so the last day is included.
        for (int i = 1; i < cal.getActualMaximum(Calendar.DATE) + 1; i++) {
            // Each pass starts from a calendar set to now and overwrites only the year, month and
            // day.
            Calendar calendar = new GregorianCalendar();
            calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), i);
            date_.add(outFormat.format(calendar.getTime()));
        }
        return date_;
    }

    // Twelve month labels, January at index 0, one for each GetYear entry in order.
    public String[] gteDataYearly() {
        return new String[]{getString(R.string.str_jan), getString(R.string.str_feb),
                getString(R.string.str_mar), getString(R.string.str_apr),
                getString(R.string.str_may), getString(R.string.str_jun),
                getString(R.string.str_jul), getString(R.string.str_aug),
                getString(R.string.str_sept), getString(R.string.str_oct),
                getString(R.string.str_nov), getString(R.string.str_dec)};

    }

    // Sends each response to its renderer using the code the request was tagged with. A status
    // other than 200, or an unknown code, changes nothing on screen.
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        if (response.getType() == 172) {
            GetSuccessDCM dcm = (GetSuccessDCM) response.getResponse();
            if (dcm.status == 200) {
                Helper.hideKeyboard(getActivity());

                // "##.##" keeps at most two decimals and drops trailing zeros: an average of
                // "12.456" shows as 12.46 and "7.0" as 7, followed by the user's currency name. A
                // non-numeric avgStatistic throws NumberFormatException.
                txtKmRangeT.setText((new DecimalFormat("##.##".trim()).format(Double.parseDouble(dcm.data.avgStatistic))) + " " + AppConstant.CURRENT_USER.currencyName);

                setDataWithDate(dcm.data.statistic);
            }
        } else if (response.getType() == 173) {
            GetSuccessDCM dcm = (GetSuccessDCM) response.getResponse();
            if (dcm.status == 200) {
                Helper.hideKeyboard(getActivity());

                txtKmRangeT.setText((new DecimalFormat("##.##".trim()).format(Double.parseDouble(dcm.data.avgStatistic))) + " " + AppConstant.CURRENT_USER.currencyName);

                setDataWeek(dcm.data.statistic);
            }
        } else if (response.getType() == 174) {
            GetSuccessDCM dcm = (GetSuccessDCM) response.getResponse();
            if (dcm.status == 200) {
                Helper.hideKeyboard(getActivity());

                txtKmRangeT.setText((new DecimalFormat("##.##".trim()).format(Double.parseDouble(dcm.data.avgStatistic))) + " " + AppConstant.CURRENT_USER.currencyName);

                setDataMonth(dcm.data.statistic);
            }
        } else if (response.getType() == 175) {
            // The year response has its own model, GetStatisticYearDCM, whose list holds GetYear
            // items rather than GetStatistic.
            GetStatisticYearDCM dcm = (GetStatisticYearDCM) response.getResponse();
            if (dcm.status == 200) {
                Helper.hideKeyboard(getActivity());

                txtKmRangeT.setText((new DecimalFormat("##.##".trim()).format(Double.parseDouble(dcm.data.avgStatistic))) + " " + AppConstant.CURRENT_USER.currencyName);

                setDataYear(dcm.data.statistic);
            }
        }
    }

    // Builds the statistics call with the bearer token, the current latitude and longitude, the
    // app language, the app version name, the platform strings, the two dates and nType.
    // ApiRequest gets code 172 and this fragment as the callback, so the reply comes back through
    // getApiResponse.
    public void GetStatistic(String vStartDate, String vEndDate, String nType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Latitude and longitude each come from a separate GPSTracker instance.
            Call<GetSuccessDCM> call = ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(), LocaleHelper.getLanguage(getContext()),
                    Helper.versionAppName(getContext()), "Android", "user"
                    ,vStartDate, vEndDate, nType);
            new ApiRequest(getActivity(), call, 172, true, this);
        } else {
            // When there is no network, nothing is sent and a snackbar anchored to the start date
            // label reports it.
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    // Same request as GetStatistic but tagged 173, so the reply is drawn with weekday labels by
    // setDataWeek.
    public void GetStatisticWeek(String vStartDate, String vEndDate, String nType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetSuccessDCM> call = ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(), LocaleHelper.getLanguage(getContext()),
                    Helper.versionAppName(getContext()), "Android", "user"
                    ,vStartDate, vEndDate, nType);
            new ApiRequest(getActivity(), call, 173, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    // Same request as GetStatistic but tagged 174, so the reply is drawn with day-of-month labels
    // by setDataMonth.
    public void GetStatisticMonth(String vStartDate, String vEndDate, String nType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetSuccessDCM> call = ApiInitialize.initializes().GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(), LocaleHelper.getLanguage(getContext()),
                    Helper.versionAppName(getContext()), "Android", "user"
                    ,vStartDate, vEndDate, nType);
            new ApiRequest(getActivity(), call, 174, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    // Uses the separate yearly endpoint and sends the device's current year as a string in place
    // of a date range; tagged 175 for setDataYear.
    public void GetStatisticYear(String nType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetStatisticYearDCM> call = ApiInitialize.initializes().GetStatisticYear("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(), LocaleHelper.getLanguage(getContext()),
                    Helper.versionAppName(getContext()), "Android", "user"
                    ,Calendar.getInstance().get(Calendar.YEAR)+"", nType);
            new ApiRequest(getActivity(), call, 175, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    // Clears the custom range labels too, so switching tabs drops the shown range; startDate and
    // endDate themselves are not touched.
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
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The instance is kept across activity recreation, so its fields survive, but onCreateView
        // still runs again and rebuilds the views and listeners.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Every setData method calls this first. fitScreen undoes any zoom or pan so new bars are not
    // drawn at the old scale. The values and the x-axis formatter are dropped, and clear sets the
    // data to null before redrawing.
    public void resetChart() {
        chart.fitScreen();
        if (chart.getData() != null) {
            chart.getData().clearValues();
        }
        chart.getXAxis().setValueFormatter(null);
        chart.notifyDataSetChanged();
        chart.clear();
        chart.invalidate();
    }
}
