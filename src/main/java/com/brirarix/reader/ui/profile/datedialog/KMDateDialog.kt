package com.brirarix.reader.ui.profile.datedialog

import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.DialogKmDateBinding
import com.brirarix.reader.recycler.layoutmanager.WheelPickerLayoutManager
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.reader.ui.profile.datedialog.adapter.SkyDateDayAdapter
import com.brirarix.reader.ui.profile.datedialog.adapter.SkyDateMonthAdapter
import com.brirarix.reader.ui.profile.datedialog.adapter.SkyDateYearAdapter
import com.brirarix.commons.tools.os.viewBinding
import java.util.Calendar
import java.util.Date

/**
 * Bottom sheet with three wheel pickers (year, month, day) whose lists are limited to the span
 * from startCalender to endCalender; each wheel's centre change rebuilds the wheels below it.
 */
class KMDateDialog : BaseBottomSheetDialogFragment(R.layout.dialog_km_date) {

    internal val binding by viewBinding(DialogKmDateBinding::bind)

    /**
     * startCalender is the lower bound, endCalender the upper bound and selectCalender the initial
     * date; all three are set in onViewCreated, so touching them earlier throws.
     */
    private lateinit var startCalender: Calendar
    private lateinit var endCalender: Calendar
    private lateinit var selectCalender: Calendar
    private val todayCalendar = Calendar.getInstance().apply { time = Date() }

    /**
     * selectedMonth is 1-based (January = 1), whereas Calendar.MONTH is 0-based, hence the +1 and
     * -1 conversions throughout.
     */
    internal var selectedYear = 1995
    internal var selectedMonth = 1
    internal var selectedDay = 1

    private val yearAdapter by lazy(LazyThreadSafetyMode.NONE) { SkyDateYearAdapter() }
    private val monthAdapter by lazy(LazyThreadSafetyMode.NONE) { SkyDateMonthAdapter() }
    private val dayAdapter by lazy(LazyThreadSafetyMode.NONE) { SkyDateDayAdapter() }

    override fun getTheme(): Int = R.style.theme_bottom_sheet_dialog

    companion object {
        /**
         * Builds an inclusive list, e.g. range(3, 5) gives [3, 4, 5]; when start is greater than
         * end the loop does not run and the list is empty.
         */
        private fun range(start: Int, end: Int) = mutableListOf<Int>().apply {
            for (index in start..end) {
                add(index)
            }
        }
    }

    @Synchronized
    private fun updateDays(date: Pair<Int, Int>) {
        val year = date.first
        val month = date.second
        // Gregorian rule: 1900 is not a leap year (divisible by 100), 2000 is (divisible by 400),
        // so February of 2000 gets 29 days.
        val isLeapYear = (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
        val maxDayOfMonth = when (month) {
            2 -> if (isLeapYear) 29 else 28
            4, 6, 9, 11 -> 30
            else -> 31
        }

        // In the month of startCalender, days begin at its day of month instead of 1. The early
        // return skips the end-month check, so this branch wins when start and end fall in the
        // same month.
        if (startCalender[Calendar.YEAR] == year && (startCalender[Calendar.MONTH] + 1) == month) {
            dayAdapter.setItems(range(startCalender[Calendar.DATE], maxDayOfMonth))
            scrollDayToSelected()
            return
        }
        // In the month of endCalender, days stop at its day of month; if that is the 15th, the
        // list is 1..15.
        if (endCalender[Calendar.YEAR] == year && (endCalender[Calendar.MONTH] + 1) == month) {
            val items = range(1, endCalender[Calendar.DATE])
            dayAdapter.setItems(items)
        } else {
            dayAdapter.setItems(range(1, maxDayOfMonth))

        }
        scrollDayToSelected()
    }

    @Synchronized
    private fun updateMonths(year: Int) {
        // The start year offers months from the start month onward, and the end year offers months
        // up to the end month. With start at January 1900 this gives 1..12 for 1900.
        if (year == startCalender[Calendar.YEAR]) {
            monthAdapter.setItems(range(startCalender[Calendar.MONTH] + 1, 12))
        } else if (year == endCalender[Calendar.YEAR]) {
            monthAdapter.setItems(range(1, endCalender[Calendar.MONTH] + 1))
        } else {
            monthAdapter.setItems(range(1, 12))
        }
        scrollMonthToSelected()
    }

    /**
     * Scroll tasks run through OneShotPreDrawListener, so scrollToPosition happens on the next
     * pre-draw, after the new adapter items are in place. The listener removes itself after
     * running once.
     */
    private class DayScrollTask(
        private val view: View,
        private val dialog: KMDateDialog,
        private val position: Int,
    ) : Runnable {
        override fun run() {
            dialog.binding.dayRecycler.scrollToPosition(position)
        }
    }

    private class MonthScrollTask(
        private val view: View,
        private val dialog: KMDateDialog,
        private val position: Int,
    ) : Runnable {
        override fun run() {
            dialog.binding.monthRecycler.scrollToPosition(position)
        }
    }

    private fun scrollDayToSelected() {
        val position = dayAdapter.indexOfClamped(selectedDay)
        val view = binding.dayRecycler
        OneShotPreDrawListener.add(
            view,
            DayScrollTask(
                view,
                this,
                position
            )
        )
    }

    private fun scrollMonthToSelected() {
        val position = monthAdapter.indexOfClamped(selectedMonth)
        val view = binding.monthRecycler
        OneShotPreDrawListener.add(
            view,
            MonthScrollTask(
                view,
                this,
                position
            )
        )
    }

    private class ScrollToPositionRunnable(
        private val view: View,
        private val dialog: KMDateDialog,
        private val position: Int
    ) : Runnable {
        override fun run() {
            dialog.binding.yearRecycler.scrollToPosition(position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the starting moment from the arguments and falls back to the current time;
        // requireArguments throws if the fragment has no arguments.
        val initialTimeStamp = requireArguments().getLong("bundle_timestamp", Date().time)

        // init range
        endCalender = Calendar.getInstance().apply {
            set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR))
        }
        startCalender = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1900)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        selectCalender = Calendar.getInstance().apply {
            time = Date(initialTimeStamp)
        }

        val date = selectCalender.time.time
        // Clamps the starting moment into the start..end span so the wheels open on a date that is
        // in their lists.
        if (date < startCalender.time.time) {
            selectCalender.timeInMillis = startCalender.timeInMillis
        } else if (selectCalender.time.time > endCalender.time.time) {
            selectCalender.timeInMillis = endCalender.timeInMillis
        }

        selectedYear = selectCalender.get(Calendar.YEAR)
        selectedMonth = selectCalender.get(Calendar.MONTH) + 1
        selectedDay = selectCalender.get(Calendar.DAY_OF_MONTH)

        // Cancel and done share one listener class and are told apart by the second argument.
        binding.cancelView.setOnClickListener(
            DateDialogClickListener(
                this,
                0
            )
        )
        binding.doneView.setOnClickListener(
            DateDialogClickListener(
                this,
                1
            )
        )

        binding.yearRecycler.apply {
            adapter = yearAdapter
            layoutManager =
                WheelPickerLayoutManager(requireContext()).apply {
                    // A year change rebuilds the month list, then picks the month nearest the old
                    // selection from that list and rebuilds days for it. selectedYear is assigned
                    // last because updateDays is given the year directly instead of reading the
                    // field.
                    onCenterChanged = { holder ->
                        val year = yearAdapter.valueAt(holder.bindingAdapterPosition)
                        updateMonths(year)

                        val monthPosition = monthAdapter.indexOfClamped(selectedMonth)
                        val month = monthAdapter.valueAt(monthPosition)
                        selectedMonth = month

                        updateDays(year to month)

                        val dayPosition = dayAdapter.indexOfClamped(selectedDay)
                        val day = dayAdapter.valueAt(dayPosition)
                        selectedDay = day

                        selectedYear = year
                    }
                }
            // Years run from 1900 through the year of endCalender.
            yearAdapter.setItems(range(startCalender[Calendar.YEAR], endCalender[Calendar.YEAR]))
            selectedYear = selectCalender.get(Calendar.YEAR)
            // The position comes from the adapter's own list, read while holding the adapter's
            // monitor.
            val year = synchronized(yearAdapter) {
                if (yearAdapter.items.isNotEmpty()) {
                    yearAdapter.items.indexOf(selectedYear)
                } else 0
            }
            scrollToYear(year, this)
        }

        binding.monthRecycler.apply {
            adapter = monthAdapter
            layoutManager =
                WheelPickerLayoutManager(requireContext()).apply {
                    // A month change rebuilds days for the currently selected year before
                    // recording the new month.
                    onCenterChanged = { holder ->
                        val month = monthAdapter.valueAt(holder.bindingAdapterPosition)
                        updateDays(selectedYear to month)
                        selectedMonth = month
                    }
                }
            // updateMonths already queues a month scroll using selectedMonth as set from
            // selectCalender; the following lines set the same value and queue another scroll.
            updateMonths(selectCalender[Calendar.YEAR])
            selectedMonth = selectCalender[Calendar.MONTH] + 1
            scrollMonthToSelected()
        }

        binding.dayRecycler.apply {
            adapter = dayAdapter
            layoutManager =
                WheelPickerLayoutManager(requireContext()).apply {
                    // The day wheel only records its value, because no other wheel depends on it.
                    onCenterChanged = { holder ->
                        selectedDay = dayAdapter.valueAt(holder.bindingAdapterPosition)
                    }
                }
            // The month is resolved through the month adapter, so the day list is built for a
            // month that is actually present in the month wheel.
            updateDays(
                selectCalender[Calendar.YEAR] to monthAdapter.valueAt(
                    monthAdapter.indexOfClamped(
                        selectCalender[Calendar.MONTH] + 1
                    )
                )
            )
            // The day is set from selectCalender after updateDays has run, and then the wheel is
            // scrolled to it.
            selectedDay = selectCalender[Calendar.DAY_OF_MONTH]
            scrollDayToSelected()
        }
    }

    // Scrolls the year wheel to the given position once it is about to be drawn
    private fun scrollToYear(position: Int, recycler: RecyclerView) {
        // Each call adds a new one-shot listener, so calls made before a single draw are all
        // queued and run on that pre-draw.
        val view = recycler
        OneShotPreDrawListener.add(
            view,
            ScrollToPositionRunnable(view, this, position)
        )
    }
}
