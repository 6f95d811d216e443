/*
 * Shows the user's rating statistics as a bar chart with an average star rating, switchable
 * between the current week, the current month, the current year and a custom date range. Each tab
 * click works out its date range, resets the tab highlights and calls one of four request methods.
 * Each request carries its own response code (172 custom range, 173 week, 174 month, 175 year),
 * and getApiResponse uses that code to pick the matching setData method. Every setData method
 * first calls resetChart, then builds one orange bar dataset whose x-axis labels come from one of
 * the gteData label builders. The week tab is clicked automatically once the fragment is both
 * started and visible.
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
import android.widget.RatingBar;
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

import java.text.DateFormat;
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
 * Implements ApiResponseInterface so that ApiRequest can hand each finished request back to
 * getApiResponse together with the code it was started with.
 */
public class RatingCurveFragment extends Fragment implements ApiResponseInterface {

    public View v;
    private static final String TAG = "RatingCurveFragment";
    private BarChart chart;
    /**
     * isStarted and isVisible are the two conditions for the automatic first load: onStart and
     * onStop set isStarted, and setUserVisibleHint sets isVisible.
     */
    private boolean isStarted;
    private boolean isVisible;
    RatingCurveFragment fragment;
    public TextView txtMonth, txtWeek, txtYear;
    public TextView txtStartEndL;
    public TextView txtStartDateL, txtRatingValue;
    public RatingBar ratingCurve;
    Typeface tfLight;
    /**
     * Hold the range being requested as text. The week and month tabs write them in "dd MMM yyyy"
     * form; the custom pickers write whatever Helper.getdateOnly returns for the picked date.
     */
    public String startDate, endDate;
    /**
     * myCurrentCalendar is fixed at the moment the view is created and is the latest date either
     * picker allows. myCalendarDeptStart holds the picked start date and becomes the earliest and
     * default date of the end picker.
     */
    public Calendar myCalendarDeptStart, myCurrentCalendar, myCalendarDeptEnd;


    @Override
    public void onStart() {
        super.onStart();
        // The flag is set before the check, so if the fragment was already marked visible,
        // starting it triggers the week load here.
        isStarted = true;
        if (isVisible && isStarted) {
            txtWeek.performClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so that a visibility change that arrives while the fragment is stopped does not
        // start a request.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        // Whichever of the two events comes second performs the click. Requiring isStarted means
        // txtWeek has been assigned in onCreateView before it is clicked.
        if (isVisible && isStarted) {
            txtWeek.performClick();
        }
    }

    /**
     * Stores the given string in the arguments Bundle under the key "msg", which the platform
     * keeps when it recreates the fragment.
     */
    public static RatingCurveFragment newInstance(String param2) {
        RatingCurveFragment fragment = new RatingCurveFragment();
        Bundle args = new Bundle();
        args.putString("msg", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*Keep the activity laid out left-to-right for the chart screen
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This is the host activity's window, so the left-to-right direction applies to the
            // whole activity and not only to this fragment. It is set only on API 26 and above.
            View decorView = getActivity().getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        v = inflater.inflate(R.layout.fragment_rating_curve, container, false);
        fragment = this;

        chart = (BarChart) v.findViewById(R.id.barChart);
        txtMonth = v.findViewById(R.id.txtMonth);
        txtYear = v.findViewById(R.id.txtYear);
        txtWeek = v.findViewById(R.id.txtWeek);
        txtRatingValue = v.findViewById(R.id.txtRatingValue);
        txtStartDateL = v.findViewById(R.id.txtStartDateL);
        txtStartEndL = v.findViewById(R.id.txtStartEndL);
        ratingCurve = v.findViewById(R.id.ratingCurve);

        // Typeface used for the value labels drawn above the bars in every setData method.
        tfLight = ResourcesCompat.getFont(getContext(), R.font.proxima_nova_bold);
        startDate = "";
        endDate = "";
        // All three calendars start at the current moment. The start and end calendars are
        // replaced or overwritten when the user picks dates.
        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarDeptEnd = Calendar.getInstance();

        // Week tab: requests the Monday-to-Sunday week that contains today. The response arrives
        // with code 173 and is drawn by setDataWeek.
        txtWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = "";
                endDate = "";

                Calendar calendarFirst = Calendar.getInstance();
                // Moves to the Monday of the current calendar week. The week is taken as starting
                // on Monday, so a Sunday resolves to the Monday before it.
                calendarFirst.setFirstDayOfWeek(Calendar.MONDAY);
                calendarFirst.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                // Locale.US keeps month abbreviations in English whatever the device language is,
                // before the text goes through Helper.setFromLocleToServer.
                DateFormat dateFormatFirst = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                startDate = dateFormatFirst.format(calendarFirst.getTime());

                // Adding six days from Monday gives the Sunday of the same week, and the calendar
                // rolls into the next month when needed. For example, Monday the 29th of a 31-day
                // month gives Sunday the 4th of the following month.
                calendarFirst.add(Calendar.DAY_OF_MONTH, 6);
                endDate = dateFormatFirst.format(calendarFirst.getTime());
                // All four request methods pass the statistic type "4".
                GetStatisticWeek(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "4");
                // The reset has to come first, because resetTabColor turns every tab back to black
                // text on a transparent background, which would undo the highlight.
                resetTabColor();
                txtWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtWeek.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });

        // Month tab: requests the first to the last day of the current month. The response comes
        // back as code 174 and is drawn by setDataMonth.
        txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = "";
                endDate = "";

                Calendar calendarFirst = Calendar.getInstance();
                // Only the day changes, to 1. Year, month and time of day stay as they are.
                calendarFirst.set(calendarFirst.get(Calendar.YEAR), calendarFirst.get(Calendar.MONTH), 1);

                DateFormat dateFormatFirst = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                startDate = dateFormatFirst.format(calendarFirst.getTime());

                // getActualMaximum reads the length of the current month, so adding one less than
                // that moves from day 1 to the last day. In a 30-day month it adds 29 and lands on
                // the 30th; in a 29-day February it adds 28.
                calendarFirst.add(Calendar.DAY_OF_MONTH, calendarFirst.getActualMaximum(Calendar.DATE) - 1);
                endDate = dateFormatFirst.format(calendarFirst.getTime());

                GetStatisticMonth(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "4");
                resetTabColor();
                txtMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtMonth.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });

        txtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year request takes no date range. GetStatisticYear sends the current
                // calendar year instead, and the response is drawn by setDataYear as code 175.
                GetStatisticYear("4");
                resetTabColor();
                txtYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                txtYear.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });

        // Start-date picker for the custom range. Picking a start only stores it; no request is
        // sent until an end date is picked.
        txtStartDateL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = "";
                endDate = "";
                // Clearing the end label too means the user must pick a new end date after every
                // new start date, and clearing the start label re-arms the guard in the end
                // picker.
                txtStartDateL.setText("");
                txtStartEndL.setText("");
                Helper.hideKeyboard(getActivity());
                // Bottom-sheet picker showing only day of month, month and year, with no date
                // later than myCurrentCalendar.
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
                        }).listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // The label and startDate both come from Helper.getdateOnly applied to
                        // Date.toString(), so they stay in the same format.
                        txtStartDateL.setText(Helper.getdateOnly(date.toString().trim()));
                        // A fresh Calendar is created on each pick. The end picker reads it as its
                        // earliest allowed date and its default date.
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

                // The guard checks the label text rather than startDate. resetTabColor also
                // empties this label, so after any tab click a start date has to be picked again.
                if (txtStartDateL.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.str_start_validation));
                } else {
                    // The end picker is limited to the range from the picked start date to the
                    // view-creation time, so the end can never come before the start.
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
                            }).listener(new SingleDateAndTimePickerDialog.Listener() {
                        @Override
                        public void onDateSelected(Date date) {
                            myCalendarDeptEnd.setTime(date);
                            txtStartEndL.setText(Helper.getdateOnly(date.toString().trim()));
                            endDate = Helper.getdateOnly(date.toString().trim());
                            // The custom range is fetched only at this point. Its response, code
                            // 172, is drawn by setDataWithDate with one bar per returned day.
                            GetStatistic(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate), "4");
                        }
                    }).display();
                }
            }
        });

        return v;
    }



    /**
     * Draws the custom-range response. Each entry's valueDate must be numeric text because
     * Float.parseFloat reads it, and the first entry's dateStr must have at least three parts
     * separated by "-", read as year, month and day.
     */
    private void setDataWithDate(List<GetStatistic> getStatisticList) {
        resetChart();
        // With an empty list there is no first date to label from, so the chart is only cleared.
        if (getStatisticList.size() > 0) {
            // Only the first entry's date is read. Labels for the other bars are counted forward
            // one day at a time from it, so the entries are assumed to be consecutive days in
            // order.
            String year = getStatisticList.get(0).dateStr.trim().split("-")[0];
            String month = getStatisticList.get(0).dateStr.trim().split("-")[1];
            String date = getStatisticList.get(0).dateStr.trim().split("-")[2];

            XAxis xAxis = chart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataDateWise(year, month, date, getStatisticList.size())));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // Entries sit at x = 0 to size - 1. A maximum of size leaves one empty slot after the
            // last bar, so with 5 entries the axis runs from 0 to 5.
            xAxis.setAxisMaximum(getStatisticList.size());

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);

            ArrayList<BarEntry> values = new ArrayList<>();

            for (int i = 0; i < getStatisticList.size(); i++) {
                // The bar's x position is its index in the list, which is also the index
                // IndexAxisValueFormatter uses to find its label.
                values.add(new BarEntry(i, Float.parseFloat(getStatisticList.get(i).valueDate)));
            }

            BarDataSet set1;

            // If the chart still holds a dataset, its values are swapped in place and both the
            // data and the chart are told to recompute.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                // Builds a new single dataset: orange bars, value labels in the bold font at size
                // 10, with each bar 0.15 of one x unit wide.
                set1 = new BarDataSet(values, "");
                set1.setDrawIcons(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                set1.setColor(ContextCompat.getColor(getContext(), R.color.orange));
                set1.setDrawValues(true);
                set1.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Shows up to two decimals, so 4.7 is shown as 4.7 followed by the star label.
                        return new DecimalFormat("##.##").format(value) + " " + getResources().getString(R.string.str_star);
                    }
                });
                data.setValueTextSize(10f);
                data.setValueTypeface(tfLight);
                // A width of 0.15 leaves wide gaps between bars, because the bars are one x unit
                // apart.
                data.setBarWidth(0.15f);

                chart.setData(data);
            }

            chart.getDescription().setEnabled(false);
            chart.setDrawGridBackground(false);
            chart.getAxisRight().setEnabled(false);
            chart.getLegend().setEnabled(false);
            chart.setScaleEnabled(true);
            // This must run after setData because it depends on the loaded data. At most seven
            // bars show at once, and the rest are reached by scrolling or zooming.
            chart.setVisibleXRangeMaximum(7);
            chart.setPinchZoom(true);
            chart.setDrawGridBackground(false);
            chart.invalidate();
        } else {
            // Clearing removes the old bars so that an empty range does not leave the previous
            // chart on screen.
            chart.clear();
            chart.invalidate();
        }
    }

    /**
     * Draws the week response against fixed Monday-to-Sunday labels. The list is read in that
     * order; a bar past the seventh index gets an empty label. Unlike the other setData methods,
     * it sets no custom value formatter, so values are drawn with the library's default
     * formatting.
     */
    private void setDataWeek(List<GetStatistic> getStatisticList) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataWeekly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(getStatisticList.size());
        // With granularity enabled, the axis does not repeat a weekday label when zooming puts
        // several label slots within one bar.
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < getStatisticList.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(getStatisticList.get(i).valueDate)));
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
            set1.setColor(ContextCompat.getColor(getContext(), R.color.orange));
            set1.setDrawValues(true);

            data.setValueTextSize(10f);
            data.setValueTypeface(tfLight);
            data.setBarWidth(0.15f);

            chart.setData(data);
        }

        chart.getDescription().setEnabled(false);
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
     * Draws the month response with one label per day of the current month. Bar i is labelled as
     * day i + 1, so entry 0 is the 1st.
     */
    private void setDataMonth(List<GetStatistic> getStatisticList) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        // The labels come from today's month, not from the dates in the response. This matches
        // because the month tab always requests the current month.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataMonthly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(getStatisticList.size());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < getStatisticList.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(getStatisticList.get(i).valueDate)));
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
            set1.setColor(ContextCompat.getColor(getContext(), R.color.orange));
            set1.setDrawValues(true);
            set1.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return new DecimalFormat("##.##").format(value) + " " + getResources().getString(R.string.str_star);
                }
            });
            data.setValueTextSize(10f);
            data.setValueTypeface(tfLight);
            data.setBarWidth(0.15f);

            chart.setData(data);
        }

        chart.getDescription().setEnabled(false);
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
     * Draws the year response against twelve month labels, so entry 0 is shown as January. Unlike
     * the other setData methods, it leaves the left axis settings unchanged.
     */
    private void setDataYear(List<GetYear> getStatisticYearList) {
        resetChart();

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataYearly()));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaximum(getStatisticYearList.size());

        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < getStatisticYearList.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(getStatisticYearList.get(i).valueDate)));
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
            // Value labels read as the number with up to two decimals followed by the star string,
            // for example 3.5 followed by that text.
            set1.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return new DecimalFormat("##.##").format(value) + " " + getResources().getString(R.string.str_star);
                }
            });
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.orange));
            set1.setDrawValues(true);

            data.setValueTextSize(10f);
            data.setValueTypeface(tfLight);
            data.setBarWidth(0.15f);

            chart.setData(data);
        }

        chart.getDescription().setEnabled(false);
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
     * Seven localized weekday names starting on Monday, matching the Monday-first range that the
     * week tab requests.
     */
    public String[] gteDataWeekly() {
        return new String[]{getString(R.string.str_mon), getString(R.string.str_tue), getString(R.string.str_wed), getString(R.string.str_thu), getString(R.string.str_fri), getString(R.string.str_sat), getString(R.string.str_sun)};
    }

    /**
     * Returns size labels in "dd MMM" form, starting at the given year, month and day and moving
     * forward one day per label, so ranges that span a month end are labelled correctly.
     */
    public ArrayList<String> gteDataDateWise(String year, String month, String date, int size) {
        ArrayList<String> labels = new ArrayList<>();
        // No locale is given, so month abbreviations follow the device's default locale, unlike
        // the Locale.US format used for request dates.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM");
        Calendar cal = Calendar.getInstance();
        // Calendar months count from 0, so a month string of "05" becomes index 4, which is May.
        // The time of day stays at the current time, which does not affect "dd MMM" labels.
        cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(date));
        for (int i = 0; i < size; i++) {
            labels.add(dateFormat.format(cal.getTime()));
            cal.add(Calendar.DATE, 1);
        }
        return labels;
    }

    /**
     * Builds one "dd MMM" label for each day of the current month, 28 to 31 in all.
     */
    public ArrayList<String> gteDataMonthly() {
        Calendar now = Calendar.getInstance();
        Calendar cal = new GregorianCalendar(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                1
        );

        ArrayList<String> labels = new ArrayList<>();
        DateFormat dateFormat = new SimpleDateFormat("dd MMM");
        // The loop runs from 1 up to and including the month's length; in a 31-day month i takes
        // the values 1 to 31.
        for (int i = 1; i < cal.getActualMaximum(Calendar.DATE) + 1; i++) {
            Calendar gregCalendar = new GregorianCalendar();
            // Each label uses a new calendar set to the current year and month with day i.
            gregCalendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), i);
            labels.add(dateFormat.format(gregCalendar.getTime()));
        }
        return labels;
    }

    /**
     * Twelve localized month names, January first, matching the x index of each year entry.
     */
    public String[] gteDataYearly() {
        return new String[]{getString(R.string.str_jan), getString(R.string.str_feb), getString(R.string.str_mar), getString(R.string.str_apr), getString(R.string.str_may), getString(R.string.str_jun), getString(R.string.str_jul), getString(R.string.str_aug), getString(R.string.str_sept), getString(R.string.str_oct), getString(R.string.str_nov), getString(R.string.str_dec),};
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        if (response.getType() == 172) {
            GetSuccessDCM getStatisticDCM = (GetSuccessDCM) response.getResponse();
            if (getStatisticDCM.status == 200) {
                Helper.hideKeyboard(getActivity());
                // The rating bar receives the raw parsed average, while the text next to it is
                // rounded to at most two decimals; for example 4.666 shows as 4.67 and 4.0 shows
                // as 4.
                ratingCurve.setRating(Float.parseFloat(getStatisticDCM.data.avgStatistic));
                DecimalFormat format = new DecimalFormat("##.##");
                txtRatingValue.setText(format.format(Double.parseDouble(getStatisticDCM.data.avgStatistic)));
                setDataWithDate(getStatisticDCM.data.statistic);
            }
        } else if (response.getType() == 173) {
            // The week and month branches below repeat this handling with their own codes; only
            // the setData method they call is different.
            GetSuccessDCM getStatisticDCM = (GetSuccessDCM) response.getResponse();
            if (getStatisticDCM.status == 200) {
                Helper.hideKeyboard(getActivity());
                ratingCurve.setRating(Float.parseFloat(getStatisticDCM.data.avgStatistic));
                DecimalFormat format = new DecimalFormat("##.##");
                txtRatingValue.setText(format.format(Double.parseDouble(getStatisticDCM.data.avgStatistic)));
                setDataWeek(getStatisticDCM.data.statistic);
            }
        } else if (response.getType() == 174) {
            GetSuccessDCM getStatisticDCM = (GetSuccessDCM) response.getResponse();
            if (getStatisticDCM.status == 200) {
                Helper.hideKeyboard(getActivity());
                ratingCurve.setRating(Float.parseFloat(getStatisticDCM.data.avgStatistic));
                DecimalFormat format = new DecimalFormat("##.##");
                txtRatingValue.setText(format.format(Double.parseDouble(getStatisticDCM.data.avgStatistic)));
                setDataMonth(getStatisticDCM.data.statistic);
            }
        } else if (response.getType() == 175) {
            // The year response uses its own model type, GetStatisticYearDCM, whose statistic list
            // holds GetYear entries.
            GetStatisticYearDCM getStatisticYearDCM = (GetStatisticYearDCM) response.getResponse();
            if (getStatisticYearDCM.status == 200) {
                Helper.hideKeyboard(getActivity());
                ratingCurve.setRating(Float.parseFloat(getStatisticYearDCM.data.avgStatistic));
                DecimalFormat format = new DecimalFormat("##.##");
                txtRatingValue.setText(format.format(Double.parseDouble(getStatisticYearDCM.data.avgStatistic)));
                setDataYear(getStatisticYearDCM.data.statistic);
            }
        }
    }

    /**
     * Requests statistics for an arbitrary range and tags the call with 172, so the result is
     * drawn by setDataWithDate. GetStatisticWeek and GetStatisticMonth send the same request and
     * differ only in their codes, 173 and 174.
     */
    public void GetStatistic(String vStartDate, String vEndDate, String vStatisticType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Headers and fields: the current user's token as a Bearer value, the latitude and
            // longitude from two separate GPSTracker instances, the app language, the app version
            // name, fixed platform and role strings, then the range and statistic type.
            Call<GetSuccessDCM> call = ApiInitialize.initializes().
                    GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + (new GPSTracker(getActivity())).getLatitude(),
                            "" + (new GPSTracker(getActivity())).getLongitude(),
                            LocaleHelper.getLanguage(getContext()),
                            Helper.versionAppName(getContext()),
                            "Android", "user",
                            vStartDate, vEndDate,
                            vStatisticType);
            // The code passed here is the value that getApiResponse later reads from
            // response.getType() to choose a handler.
            new ApiRequest<>(getActivity(), call, 172, true, this);
        } else {
            //No network request
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    public void GetStatisticWeek(String vStartDate, String vEndDate, String vStatisticType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetSuccessDCM> call = ApiInitialize.initializes().
                    GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + (new GPSTracker(getActivity())).getLatitude(),
                            "" + (new GPSTracker(getActivity())).getLongitude(),
                            LocaleHelper.getLanguage(getContext()),
                            Helper.versionAppName(getContext()),
                            "Android", "user",
                            vStartDate, vEndDate,
                            vStatisticType);
            new ApiRequest<>(getActivity(), call, 173, true, this);
        } else {
            //No network request
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    public void GetStatisticMonth(String vStartDate, String vEndDate, String vStatisticType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetSuccessDCM> call = ApiInitialize.initializes().
                    GetStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + (new GPSTracker(getActivity())).getLatitude(),
                            "" + (new GPSTracker(getActivity())).getLongitude(),
                            LocaleHelper.getLanguage(getContext()),
                            Helper.versionAppName(getContext()),
                            "Android", "user",
                            vStartDate, vEndDate,
                            vStatisticType);
            new ApiRequest<>(getActivity(), call, 174, true, this);
        } else {
            //No network request
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Requests statistics for the year read from the device clock when the call is built, tagged
     * 175 so that setDataYear draws the result.
     */
    public void GetStatisticYear(String vStatisticType) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<GetStatisticYearDCM> call = ApiInitialize.initializes().
                    GetStatisticYear("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + (new GPSTracker(getActivity())).getLatitude(),
                            "" + (new GPSTracker(getActivity())).getLongitude(),
                            LocaleHelper.getLanguage(getContext()),
                            Helper.versionAppName(getContext()),
                            "Android", "user",
                            Calendar.getInstance().get(Calendar.YEAR) + "", vStatisticType);
            new ApiRequest<>(getActivity(), call, 175, true, this);
        } else {
            //No network request
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Turns all three tabs back to black text on a transparent background and empties both
     * custom-range labels, so the screen never shows a preset tab together with a stale custom
     * range.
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
        // Keeps this fragment instance, and so its fields, when the activity is recreated after a
        // configuration change. The view and its listeners are still rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs before every redraw. It resets the zoom and scroll, empties and then clears the old
     * data, and drops the x-axis label formatter, so no bars or labels from the previous tab
     * remain when the new data is drawn.
     */
    public void resetChart() {
        // fitScreen undoes pinch zoom and scrolling from the previous view, so the new data starts
        // fully zoomed out.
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
