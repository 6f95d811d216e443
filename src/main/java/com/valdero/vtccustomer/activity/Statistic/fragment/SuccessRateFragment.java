/*
 * Shows the signed-in user's success statistics as an average on a circular progress ring and as a
 * line chart, for the current week, the current month, the current year or a start and end date
 * picked by the user. Each tab click or completed date range sends one statistics request tagged
 * with its own request type: 169 for week, 170 for month, 171 for year and 168 for a custom range.
 * getApiResponse uses that type to choose which chart builder draws the returned list. Every
 * builder first calls resetChart, then sets axis labels, range and zoom for its period. The week
 * tab is clicked from code whenever the fragment is both started and visible, so data loads
 * without user input.
 */
package com.valdero.vtccustomer.activity.Statistic.fragment;

import android.annotation.SuppressLint;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements ApiResponseInterface so that ApiRequest can hand every finished request back to
 * getApiResponse, together with the numeric type it was sent with.
 */
public class SuccessRateFragment extends Fragment implements ApiResponseInterface {
    private static final String TAG = "SuccessRateFragment";
    public View v;
    /**
     * myCurrentCalendar is captured once in onCreateView and caps both date pickers.
     * myCalendarDeptStart holds the chosen start date and is the lower bound of the end picker.
     */
    public Calendar myCurrentCalendar, myCalendarDeptStart, myCalendarDeptEnd;
    /**
     * Text of the chosen range. The tab listeners fill these in dd MMM yyyy form; the pickers fill
     * them from Helper.getdateOnly. Each is converted with Helper.setFromLocleToServer just before
     * a request.
     */
    public String startDate, endDate;
    public TextView txtStartEndL, txtStartDateL;
    public TextView txtWeek, txtMonth, txtYear;
    /**
     * Ring that shows the server's average statistic, truncated to a whole number.
     */
    public CircularProgressView progressView;
    public ConstraintLayout consTab;
    SuccessRateFragment fragment;
    /**
     * Holds the bold font loaded in onCreateView; every chart builder applies it to the X and left
     * Y axis labels.
     */
    Typeface tfLight;
    private LineChart chart;
    /* This member variable will hold the current state of the fragment */
    private boolean isStarted;
    /**
     * Tracks the last visibility hint. Together with isStarted it decides when the week data
     * should load automatically.
     */
    private boolean isVisible;

    /**
     * isStarted is set before the check so that setUserVisibleHint, if it runs later, sees the
     * fragment as started. Clicking the week tab here reloads the week every time the fragment
     * restarts while it is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        if (isVisible) {
            /* Perform your actions here */
            txtWeek.performClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * The isStarted guard means a hint that arrives before onStart does nothing, and onStart then
     * performs the click itself. This also keeps txtWeek from being touched before onCreateView
     * has assigned it.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        isVisible = visible;
        if (visible && isStarted) {
            /* Perform your actions here. */
            txtWeek.performClick();
        }
    }

    /**
     * Stores the given text in the arguments under the key "msg" before the fragment is attached.
     */
    public static SuccessRateFragment newInstance(String text) {
        SuccessRateFragment f = new SuccessRateFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    public SuccessRateFragment() {
        /*empty*/
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setting the direction on the decor view affects the whole activity window, not just this
        // fragment. It is done only on API 26 and above; older devices keep whatever direction the
        // window already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getActivity().getWindow().getDecorView();
            Helper.isRTL();
            // the chart screen is always laid out left to right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        v = inflater.inflate(R.layout.fragment_success_rate, container, false);
        fragment = this;

        chart = v.findViewById(R.id.lineChart);

        txtMonth = v.findViewById(R.id.txtMonth);
        txtYear = v.findViewById(R.id.txtYear);
        txtWeek = v.findViewById(R.id.txtWeek);

        progressView = v.findViewById(R.id.progressView);

        txtStartDateL = v.findViewById(R.id.txtStartDateL);
        txtStartEndL = v.findViewById(R.id.txtStartEndL);

        consTab = v.findViewById(R.id.consTab);

        // The font must be loaded before any chart builder runs, because the builders read tfLight
        // without checking it.
        tfLight = ResourcesCompat.getFont(getContext(), R.font.proxima_nova_bold);
        startDate = "";
        endDate = "";
        // The three calendars start at the moment the view is created. The pickers therefore
        // cannot go past that moment, even if the screen stays open across midnight.
        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarDeptEnd = Calendar.getInstance();

        // The week tab asks for the Monday-to-Sunday range that contains today, and the reply is
        // drawn by setDataWeek.
        txtWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDate = "";
                endDate = "";
                // Worked shift for the line below: DAY_OF_WEEK counts Sunday as 1 and Saturday as
                // 7. A Sunday gives (1+5)%7 = 6 days back, a Monday gives 0, and a Wednesday (4)
                // gives 2, so every day lands on that week's Monday.
                Calendar calendar = Calendar.getInstance();
                // The week is the Monday-to-Sunday week containing today, whatever the locale's
                // first day of week; the time of day is kept.
                calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));// Monday of current week
                // The US locale keeps month abbreviations in English whatever the device language,
                // so Helper.setFromLocleToServer always gets the same textual form.
                DateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);

                startDate = formatter.format(calendar.getTime());

                // Six days after Monday is the Sunday that ends the week. The add rolls over month
                // and year ends, for example from Monday the 28th of a 30-day month to Sunday the
                // 4th of the next month.
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                endDate = formatter.format(calendar.getTime());

                // Request type 169 makes getApiResponse draw the reply with the fixed seven-label
                // week layout.
                GetSuccessStatisticWeek(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate));

                // resetTabColor also empties both custom date fields, so a finished custom range
                // is no longer shown once a tab is chosen. The highlight has to be set after the
                // reset, or the reset would undo it.
                resetTabColor();
                txtWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

                consTab.setBackgroundResource(R.drawable.ic_first_tab);
            }
        });

        txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDate = "";
                endDate = "";
                Calendar calendar = Calendar.getInstance();
                // Only the day of month changes to 1; the time of day stays as it was. The month
                // start is therefore still today's clock time.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);

                DateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);

                startDate = formatter.format(calendar.getTime());

                // Adding the month length minus one reaches the last day. In a 29-day February
                // this is 1 + 28 = the 29th; in a 31-day month it is 1 + 30 = the 31st.
                calendar.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                endDate = formatter.format(calendar.getTime());

                // Request type 170 routes the reply to setDataMonth.
                GetSuccessStatisticMonth(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate));

                resetTabColor();
                txtMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                consTab.setBackgroundResource(R.drawable.ic_middle_tab);

            }
        });

        txtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The year request takes no dates; GetSuccessStatisticYear sends only the current
                // year, and type 171 routes the reply to setDataYear.
                GetSuccessStatisticYear();
                resetTabColor();
                txtYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                consTab.setBackgroundResource(R.drawable.ic_last_f_tab);
            }
        });

        // Choosing a start date clears both the stored range and both fields. The end picker's
        // empty-text check then forces the user to pick a new start first. Nothing is requested
        // until an end date is chosen.
        txtStartDateL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDate = "";
                endDate = "";
                txtStartDateL.setText("");
                txtStartEndL.setText("");
                Helper.hideKeyboard(getActivity());
                // Only day, month and year wheels are shown. The latest date allowed is the moment
                // captured in myCurrentCalendar.
                new SingleDateAndTimePickerDialog.Builder(getContext())
                        .titleTextColor(Color.BLACK)
                        .bottomSheet()
                        .curved()
                        .displayMinutes(false)
                        .displayHours(false)
                        .displayDays(false) // hide days list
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
                                // The same trimmed Date.toString text goes through
                                // Helper.getdateOnly for both the visible field and startDate, so
                                // the two always match.
                                txtStartDateL.setText(Helper.getdateOnly(date.toString().trim()));
                                // A fresh calendar is set to the chosen date. The end picker later
                                // uses it as both its earliest allowed date and its initial date.
                                myCalendarDeptStart = Calendar.getInstance();
                                myCalendarDeptStart.setTime(date);
                                startDate = Helper.getdateOnly(date.toString().trim());
                            }
                        }).display();

            }
        });

        // The end picker is the step that sends the custom-range request. It opens only when a
        // start date is shown.
        txtStartEndL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(getActivity());
                // The check reads the visible start field, not startDate. Clearing the field,
                // which resetTabColor also does, is enough to block the end picker.
                if (txtStartDateL.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.str_start_validation));
                } else {
                    // The start date is both the lower bound and the initial selection, so the end
                    // can never be before the start. The upper bound is the same captured moment
                    // used by the start picker.
                    new SingleDateAndTimePickerDialog.Builder(getContext())
                            .titleTextColor(Color.BLACK)
                            .bottomSheet()
                            .curved()
                            .displayMinutes(false)
                            .displayHours(false)
                            .displayDays(false) // hide days list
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
                                    // The chosen end date is kept in myCalendarDeptEnd as well as
                                    // shown in its field and stored in endDate.
                                    myCalendarDeptEnd.setTime(date);
                                    txtStartEndL.setText(Helper.getdateOnly(date.toString().trim()));
                                    endDate = Helper.getdateOnly(date.toString().trim());

                                    // Request type 168 sends the reply to setDataWithDate, which
                                    // labels each point with its own day.
                                    GetSuccessStatistic(Helper.setFromLocleToServer(startDate), Helper.setFromLocleToServer(endDate));
                                }
                            }).display();
                }

            }
        });

        return v;
    }

    /**
     * Draws a custom range with one point per returned entry. The X labels are consecutive days
     * starting from the first entry's date, so entry i is labelled as the first date plus i days.
     * An empty list only clears the chart.
     */
    private void setDataWithDate(List<GetStatistic> timedata) {
        resetChart();

        if (timedata.size() > 0) {
            // dateStr must be year-month-day separated by hyphens, with the year first. A missing
            // part throws ArrayIndexOutOfBoundsException, and a non-numeric part fails later in
            // gteDataDateWise.
            String year = timedata.get(0).dateStr.trim().split("-")[0];
            String month = timedata.get(0).dateStr.trim().split("-")[1];
            String date = timedata.get(0).dateStr.trim().split("-")[2];

            XAxis xAxis;
            {   // // X-Axis Style // //
                xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setTypeface(tfLight);
                xAxis.setDrawGridLines(false);
                xAxis.setGranularity(1f); // only intervals of 1 day

                // Exactly one label is produced per entry, which matches the number of X indexes
                // the entries use.
                xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataDateWise(year, month, date, timedata.size())));

                xAxis.setAxisMinimum(0f);
                // Entries sit at X values 0 to size-1. A maximum of size leaves one extra
                // label-free step at the right edge.
                xAxis.setAxisMaximum(timedata.size());
                xAxis.setLabelCount(timedata.size());
                xAxis.setDrawAxisLine(false);
                xAxis.setSpaceMin(10f);
            }

            YAxis leftAxis;
            {   // // Y-Axis Style // //
                leftAxis = chart.getAxisLeft();

                leftAxis.setTypeface(tfLight);
                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                leftAxis.setSpaceTop(15f);

                // axis range
                leftAxis.setAxisMinimum(1f);
                leftAxis.setDrawGridLines(false);
                leftAxis.setDrawAxisLine(false);

            }

            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < timedata.size(); i++) {
                // valueDate must parse as a number; text that is not numeric throws
                // NumberFormatException and stops the chart update.
                values.add(new Entry(i, Float.parseFloat(timedata.get(i).valueDate)));
            }

            // resetChart has just called chart.clear, which sets the chart's data to null. In
            // practice the else branch runs and builds a fresh, styled data set.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();

            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values, "");

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                // style
                set1.setLineWidth(4f);
                set1.setCircleRadius(8f);
                set1.setCircleHoleRadius(6.5f);
                set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorCircle));
                set1.setDrawValues(false);

                // Setting the data only takes effect on screen at the invalidate call at the end.
                chart.setData(data);
            }

            chart.setExtraLeftOffset(5);

            chart.getDescription().setEnabled(false);
            chart.setDrawGridBackground(false);
            // Y-Axis Style
            {   // // Y-Axis Style // //
                YAxis yAxisRight = chart.getAxisRight();
                yAxisRight.setEnabled(false);
            }

            // Legend Style
            {
                Legend l = chart.getLegend();
                l.setEnabled(false);
            }
            chart.setScaleEnabled(true);
            chart.setMaxVisibleValueCount(timedata.size());
            // A minimum X scale of 5 keeps the chart zoomed in horizontally, so a long range
            // scrolls sideways instead of squeezing every day onto the screen.
            chart.setScaleMinima(5, 0);
            chart.setPinchZoom(true);
            chart.setDrawGridBackground(false);
            YAxis leftAxisRemove = chart.getAxisLeft();
            YAxis rightAxisRemove = chart.getAxisRight();
            leftAxisRemove.setStartAtZero(false);
            rightAxisRemove.setStartAtZero(false);

            // At most 6 X units are visible at a time; the user scrolls to see the rest of the
            // range.
            chart.setVisibleXRangeMaximum(6);
            // dont forget to refresh the drawing
            chart.invalidate();
        } else {
            // With no entries the chart is emptied, and the library shows its no-data state
            // instead of an old line.
            chart.clear();
            chart.invalidate();
        }


    }

    /**
     * Draws the week reply against seven fixed Monday-to-Sunday labels. Entry i is placed at index
     * i, so the server's list order decides which weekday each value falls on.
     */
    private void setDataWeek(List<GetStatistic> timedata) {
        resetChart();

        XAxis xAxis;
        {   // // X-Axis Style // //
            xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(tfLight);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f); // only intervals of 1 day

            // gteDataWeekly starts on Monday, which matches the Monday-first range the week tab
            // requests.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataWeekly()));
            xAxis.setAxisMinimum(0f);
            // The axis runs from 0 to 6 with seven labels: one per weekday and no empty slot.
            xAxis.setAxisMaximum(6f);
            xAxis.setLabelCount(7);
            xAxis.setDrawAxisLine(false);
        }

        YAxis leftAxis;
        {   // // Y-Axis Style // //
            leftAxis = chart.getAxisLeft();

            leftAxis.setTypeface(tfLight);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);

            // axis range
            leftAxis.setAxisMinimum(1f);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);

        }

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < timedata.size(); i++) {
            values.add(new Entry(i, Float.parseFloat(timedata.get(i).valueDate)));
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // style
            set1.setLineWidth(4f);
            set1.setCircleRadius(8f);
            set1.setCircleHoleRadius(6.5f);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorCircle));
            set1.setDrawValues(false);

            chart.setData(data);
        }

        chart.setExtraLeftOffset(5);

        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        // Y-Axis Style
        {   // // Y-Axis Style // //
            YAxis yAxisRight = chart.getAxisRight();
            yAxisRight.setEnabled(false);
        }

        // Legend Style
        {
            Legend l = chart.getLegend();
            l.setEnabled(false);
        }
        chart.setScaleEnabled(true);
        chart.setMaxVisibleValueCount(6);
        // Unlike the month and range views, a zero minimum scale plus fitScreen shows the whole
        // week without zoom.
        chart.setScaleMinima(0, 0);
        chart.setPinchZoom(true);
        chart.fitScreen();
        chart.setDrawGridBackground(false);

        // Seven visible units cover the full 0 to 6 axis, so no scrolling is needed.
        chart.setVisibleXRangeMaximum(7);
        // dont forget to refresh the drawing
        chart.invalidate();
    }

    /**
     * Draws the month reply with day labels for the current calendar month, taken from
     * gteDataMonthly.
     */
    private void setDataMonth(List<GetStatistic> timedata) {
        resetChart();

        XAxis xAxis;
        {   // // X-Axis Style // //
            xAxis = chart.getXAxis();

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(tfLight);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f); // only intervals of 1 day
            xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataMonthly()));

            xAxis.setAxisMinimum(0f);
            // The axis is fixed at 0 to 30, whatever the month length. The labels list has 28 to
            // 31 items, so positions past the last label show no text.
            xAxis.setAxisMaximum(30f);
            xAxis.setLabelCount(30);
            xAxis.setDrawAxisLine(false);
            xAxis.setSpaceMin(10f);
        }

        YAxis leftAxis;
        {   // // Y-Axis Style // //
            leftAxis = chart.getAxisLeft();

            leftAxis.setTypeface(tfLight);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);

            // axis range
            leftAxis.setAxisMinimum(1f);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);

        }

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < timedata.size(); i++) {
            values.add(new Entry(i, Float.parseFloat(timedata.get(i).valueDate)));

        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // style
            set1.setLineWidth(4f);
            set1.setCircleRadius(8f);
            set1.setCircleHoleRadius(6.5f);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorCircle));
            set1.setDrawValues(false);
            chart.setData(data);
        }

        chart.setExtraLeftOffset(5);

        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        // Y-Axis Style
        {   // // Y-Axis Style // //
            YAxis yAxisRight = chart.getAxisRight();
            yAxisRight.setEnabled(false);
        }

        // Legend Style
        {
            Legend l = chart.getLegend();
            l.setEnabled(false);
        }


        chart.setScaleEnabled(true);
        chart.setMaxVisibleValueCount(30);
        // As in the custom range view, the chart stays zoomed in horizontally and the month
        // scrolls sideways, six units at a time.
        chart.setScaleMinima(5, 0);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        YAxis leftAxisRemove = chart.getAxisLeft();
        YAxis rightAxisRemove = chart.getAxisRight();
        leftAxisRemove.setStartAtZero(false);
        rightAxisRemove.setStartAtZero(false);

        chart.setVisibleXRangeMaximum(6);
        // dont forget to refresh the drawing
        chart.invalidate();
    }

    /**
     * Draws the year reply against twelve month labels, with entry i placed at month index i.
     */
    private void setDataYear(List<GetYear> timedata) {
        resetChart();

        XAxis xAxis;
        {   // // X-Axis Style // //
            xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(tfLight);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f); // only intervals of 1 month

            xAxis.setValueFormatter(new IndexAxisValueFormatter(gteDataYearly()));
            xAxis.setAxisMinimum(0f);
            // Indexes 0 to 11 map to January through December through gteDataYearly.
            xAxis.setAxisMaximum(11f);
            xAxis.setLabelCount(12);
            xAxis.setDrawAxisLine(false);
        }

        YAxis leftAxis;
        {   // // Y-Axis Style // //
            leftAxis = chart.getAxisLeft();

            leftAxis.setTypeface(tfLight);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);

            // axis range
            leftAxis.setAxisMinimum(1f);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);

        }

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < timedata.size(); i++) {
            values.add(new Entry(i, Float.parseFloat(timedata.get(i).valueDate)));
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // style
            set1.setLineWidth(4f);
            set1.setCircleRadius(8f);
            set1.setCircleHoleRadius(6.5f);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorCircle));
            set1.setDrawValues(false);

            chart.setData(data);
        }

        chart.setExtraLeftOffset(5);

        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        // Y-Axis Style
        {   // // Y-Axis Style // //
            YAxis yAxisRight = chart.getAxisRight();
            yAxisRight.setEnabled(false);
        }

        // Legend Style
        {
            Legend l = chart.getLegend();
            l.setEnabled(false);
        }
        chart.setScaleEnabled(true);
        chart.setMaxVisibleValueCount(11);
        chart.setScaleMinima(0, 0);
        chart.setPinchZoom(true);
        chart.fitScreen();
        chart.setDrawGridBackground(false);

        // Six visible units show about half the year; the rest is reached by scrolling.
        chart.setVisibleXRangeMaximum(6);
        // dont forget to refresh the drawing
        chart.invalidate();
    }

    /**
     * Labels come from string resources, so they follow the app's language. The order is Monday
     * first.
     */
    public String[] gteDataWeekly() {
        return new String[]{getString(R.string.str_mon), getString(R.string.str_tue), getString(R.string.str_wed), getString(R.string.str_thu), getString(R.string.str_fri), getString(R.string.str_sat), getString(R.string.str_sun)};
    }

    /**
     * Builds size consecutive dd MMM labels starting at the given year, month and day. Month names
     * use the device's default locale.
     */
    public ArrayList<String> gteDataDateWise(String yr, String month, String date, int size) {
        ArrayList<String> data = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
        Calendar mycal = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one. The time of day stays as it was,
        // which does not affect the dd MMM output.
        mycal.set(Integer.parseInt(yr), Integer.parseInt(month) - 1, Integer.parseInt(date));

        // Each step adds one day and rolls over month ends. For example, a first entry on the 30th
        // of March with size 3 gives 30 Mar, 31 Mar and 01 Apr in an English locale.
        for (int i = 0; i < size; i++) {
            data.add(sdf.format(mycal.getTime()));
            mycal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return data;
    }

    /**
     * Returns one dd MMM label for each day of the current month: 28 to 31 items depending on the
     * month and leap year, in the default locale.
     */
    public ArrayList<String> gteDataMonthly() {
        Calendar cal = Calendar.getInstance();

        Calendar mycal = new GregorianCalendar(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                1);
        ArrayList<String> data = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");


        // i runs from 1 up to and including the month length. In a 30-day month this gives days 1
        // to 30, and index k holds day k+1.
        for (int i = 1; i < mycal.getActualMaximum(Calendar.DAY_OF_MONTH) + 1; i++) {
            Calendar mycalend = new GregorianCalendar();
            mycalend.set(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    i);
            data.add(sdf.format(mycalend.getTime()));
        }


        return data;
    }

    /**
     * Twelve resource-based month names, index 0 being January, to match the year entries.
     */
    public String[] gteDataYearly() {
        return new String[]{getString(R.string.str_jan), getString(R.string.str_feb), getString(R.string.str_mar), getString(R.string.str_apr), getString(R.string.str_may), getString(R.string.str_jun),
                getString(R.string.str_jul), getString(R.string.str_aug), getString(R.string.str_sept), getString(R.string.str_oct), getString(R.string.str_nov), getString(R.string.str_dec)};
    }


    /**
     * Chooses the chart layout from the request type the call was sent with. Only status 200
     * updates the view; any other status leaves the ring and chart as they were. Types 168 to 170
     * share one response model, while type 171 uses the year model.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> responseManager) {
        if (responseManager.getType() == 168) {
            GetSuccessDCM response = (GetSuccessDCM) responseManager.getResponse();
            if (response.status == 200) {
                Helper.hideKeyboard(getActivity());
                // The average arrives as text, is parsed as a double and is truncated, not
                // rounded: "87.9" shows as 87. Text that is not numeric throws
                // NumberFormatException before the chart is drawn.
                progressView.setProgress((int) Double.parseDouble(response.data.avgStatistic), false);
                setDataWithDate(response.data.statistic);
            }
        } else if (responseManager.getType() == 169) {
            GetSuccessDCM response = (GetSuccessDCM) responseManager.getResponse();
            if (response.status == 200) {
                Helper.hideKeyboard(getActivity());
                progressView.setProgress((int) Double.parseDouble(response.data.avgStatistic), false);
                setDataWeek(response.data.statistic);
            }
        } else if (responseManager.getType() == 170) {
            GetSuccessDCM response = (GetSuccessDCM) responseManager.getResponse();
            if (response.status == 200) {
                Helper.hideKeyboard(getActivity());
                progressView.setProgress((int) Double.parseDouble(response.data.avgStatistic), false);
                setDataMonth(response.data.statistic);
            }
        } else if (responseManager.getType() == 171) {
            // Only the year reply is cast to the year model. Its list holds GetYear items, and
            // setDataYear reads them.
            GetStatisticYearDCM response = (GetStatisticYearDCM) responseManager.getResponse();
            if (response.status == 200) {
                Helper.hideKeyboard(getActivity());
                progressView.setProgress((int) Double.parseDouble(response.data.avgStatistic), false);
                setDataYear(response.data.statistic);
            }
        }
    }

    /**
     * Sends the custom-range request as type 168. The three date-range senders differ only in that
     * type number, which is all that decides how the reply is drawn.
     */
    public void GetSuccessStatistic(String startDate, String endDate) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Each request carries the current user's bearer token, a latitude and longitude read
            // from two separate GPSTracker instances, the app language, the app version name, the
            // platform "Android", the role "user" and the two dates.
            new ApiRequest<>(getActivity(),
                    ApiInitialize.initializes().GetSuccessStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(getActivity()).getLatitude(),
                            "" + new GPSTracker(getActivity()).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android",
                            "user", startDate, endDate),
                    168, true, this);
        } else {
            // Without a network no request is made and the chart keeps its previous contents. The
            // message is anchored to the start date field.
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }

    }

    /**
     * Same request as GetSuccessStatistic, but tagged 169 so that the reply is drawn by
     * setDataWeek.
     */
    public void GetSuccessStatisticWeek(String startDate, String endDate) {
        Helper.hideKeyboard(getActivity());

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new ApiRequest<>(getActivity(),
                    ApiInitialize.initializes().GetSuccessStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(getActivity()).getLatitude(),
                            "" + new GPSTracker(getActivity()).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android",
                            "user", startDate, endDate),
                    169, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }

    }

    /**
     * Same request tagged 170, drawn by setDataMonth.
     */
    public void GetSuccessStatisticMonth(String startDate, String endDate) {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {


            new ApiRequest<>(getActivity(),
                    ApiInitialize.initializes().GetSuccessStatistic("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(getActivity()).getLatitude(),
                            "" + new GPSTracker(getActivity()).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android",
                            "user", startDate, endDate),
                    170, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }
    }

    /**
     * Uses the year endpoint and sends the current year from the device calendar as text, for
     * example "2030"; the reply arrives as type 171.
     */
    public void GetSuccessStatisticYear() {
        Helper.hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new ApiRequest<>(getActivity(), ApiInitialize.initializes().GetSuccessStatisticYear(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(getActivity()).getLatitude(),
                    "" + new GPSTracker(getActivity()).getLongitude(),
                    LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                    Helper.versionAppName(FacebookSdk.getApplicationContext()),
                    "Android", "user",
                    "" + Calendar.getInstance().get(Calendar.YEAR)),
                    171, true, this);
        } else {
            Snackbar.showSnackBar(getActivity(), txtStartDateL, true, getString(R.string.network_error));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(getActivity());
        // Retaining the instance keeps this fragment object across configuration changes.
        // onCreateView still runs again and resets the dates, calendars and listeners.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Clears both custom date fields, removes the selected-tab background and turns all three tab
     * labels black. The caller then highlights the chosen tab.
     */
    public void resetTabColor() {
        txtStartDateL.setText("");
        txtStartEndL.setText("");
        consTab.setBackgroundResource(R.color.transparent);
        txtWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        txtMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        txtYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        txtWeek.setBackgroundResource(R.color.transparent);
        txtMonth.setBackgroundResource(R.color.transparent);
        txtYear.setBackgroundResource(R.color.transparent);

    }

    /**
     * Runs at the start of every chart builder so that no zoom, values or labels carry over from
     * the previous period. fitScreen undoes any zoom, and the X label formatter is removed because
     * each period installs its own.
     */
    public void resetChart() {
        chart.fitScreen();
        if (chart.getData() != null) {
            chart.getData().clearValues();
        }
        chart.getXAxis().setValueFormatter(null);
        chart.notifyDataSetChanged();
        // clear drops the chart's data entirely, so the builder that called this method creates a
        // new data set instead of updating the old one.
        chart.clear();
        chart.invalidate();

    }
}
