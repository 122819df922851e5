/*
 * Shows a bottom sheet where the user chooses how internet access is scheduled (instant, routine,
 * once or vacation) and sends that choice to the backend. On view creation it fills date defaults,
 * wires the mode toggle, day chips and picker labels, then loads the stored schedule, which
 * overwrites those fields and checks the matching mode button. Each picker writes one field and
 * then refreshes all labels through updateUITexts. Both the save and remove buttons go through a
 * PIN dialog, which passes the mode and PIN to submitSchedule. On success the caller's onSuccess
 * callback runs and the sheet closes.
 */
package com.elnonix.app.ui.dashboard

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.ScheduleRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

class ScheduleBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set by the host before showing the sheet; it is invoked only after a successful update and
     * just before the sheet dismisses itself.
     */
    var onSuccess: (() -> Unit)? = null

    // Internal UI state of the selected mode. Defaults to instant.
    private var currentMode: String = "instant"

    // Holds days chosen for the routine session.
    private val selectedDays = mutableSetOf<String>()

    // Values used for routine mode, with 10:00 PM to 06:00 AM as defaults.
    private var routineStart = "22:00"
    /**
     * Routine and once modes keep separate copies of start and end, but fetchCurrentSchedule fills
     * both pairs from the same stored startTime and endTime.
     */
    private var routineEnd = "06:00"

    // Date/time values used for one-time mode.
    // Given the current date, 10:00 PM start and 06:00 AM end defaults.
    private var onceDate = ""
    private var onceStart = "22:00"
    private var onceEnd = "06:00"

    // Date/time defaults for vacation mode. The end date defaults to one week ahead.
    private var vacationStart = ""
    /**
     * Both vacation values use the "yyyy-MM-dd HH:mm:00" shape set in onViewCreated, which
     * showDateTimePicker can parse back with its "HH:mm:ss" pattern because the literal 00 reads
     * as seconds.
     */
    private var vacationEnd = ""
    
    /**
     * Set only from the fetched schedule; it picks the instant-mode button's label and colour in
     * updateSaveButtonText.
     */
    private var isCurrentlyPaused = false
    private var requiresPin = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_bottom_sheet_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the sheet fully when it is shown.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // Looks up the Material bottom sheet container; if it is missing, the sheet keeps its
            // default peek behaviour.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed, dragging down from the expanded state dismisses the sheet
                // instead of stopping at the collapsed height.
                behavior.skipCollapsed = true
                behavior.isFitToContents = true
            }
        }

        // Set sensible default values based on the current time.
        val calendar = Calendar.getInstance()
        // The date formats use Locale.US so digits stay ASCII and match what the pickers and the
        // backend produce.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dtf = SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US)
        onceDate = df.format(calendar.time)
        vacationStart = dtf.format(calendar.time)
        // Adding 7 to DAY_OF_YEAR rolls across month and year boundaries, so the vacation end is
        // always one week after the start.
        calendar.add(Calendar.DAY_OF_YEAR, 7)
        vacationEnd = dtf.format(calendar.time)

        // These run before the fetch so the toggle listener and day chips exist when
        // fetchCurrentSchedule checks a button or restores chip states.
        setupSegmentedControl(view)
        setupDaysChips(view)
        setupTimePickers(view)

        // The remove button passes "none" as an explicit mode, so the request ignores whichever
        // tab is selected.
        view.findViewById<MaterialButton>(R.id.btnRemoveSchedule).setOnClickListener {
            promptPinAndSubmit("none")
        }
        view.findViewById<MaterialButton>(R.id.btnSaveSchedule).setOnClickListener { 
            promptPinAndSubmit() 
        }

        // The fetch is asynchronous; until it succeeds, the picker labels show whatever the layout
        // holds, because updateUITexts has not run yet.
        fetchCurrentSchedule(view)
    }

    private fun setupSegmentedControl(view: View) {
        val toggleGroup = view.findViewById<MaterialButtonToggleGroup>(R.id.toggleGroupMode)
        val layoutInstant = view.findViewById<View>(R.id.layoutInstant)
        val layoutRoutine = view.findViewById<View>(R.id.layoutRoutine)
        val layoutOnce = view.findViewById<View>(R.id.layoutOnce)
        val layoutVacation = view.findViewById<View>(R.id.layoutVacation)

        // The listener also fires when a button is unchecked; only the newly checked event changes
        // the visible panel.
        toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                // Hiding all four panels first guarantees that exactly one stays visible after the
                // when below.
                layoutInstant.visibility = View.GONE
                layoutRoutine.visibility = View.GONE
                layoutOnce.visibility = View.GONE
                layoutVacation.visibility = View.GONE

                when (checkedId) {
                    R.id.btnInstant -> { currentMode = "instant"; layoutInstant.visibility = View.VISIBLE }
                    R.id.btnRoutine -> { currentMode = "routine"; layoutRoutine.visibility = View.VISIBLE }
                    R.id.btnOnce -> { currentMode = "once"; layoutOnce.visibility = View.VISIBLE }
                    R.id.btnVacation -> { currentMode = "vacation"; layoutVacation.visibility = View.VISIBLE }
                }
                // Runs on every mode change so the save button always reflects the selected tab
                // and the paused state.
                updateSaveButtonText(view)
            }
        }
    }

    private fun updateSaveButtonText(view: View) {
        val btnSave = view.findViewById<MaterialButton>(R.id.btnSaveSchedule)
        // In instant mode the button reads as resume or stop depending on isCurrentlyPaused; every
        // other mode shows the generic save label.
        if (currentMode == "instant") {
            if (isCurrentlyPaused) {
                btnSave.text = getString(R.string.resume_internet)
                btnSave.setBackgroundColor(android.graphics.Color.parseColor("#10B981")) // Green for resume
            } else {
                btnSave.text = getString(R.string.stop_internet)
                btnSave.setBackgroundColor(android.graphics.Color.parseColor("#EF4444")) // Red for stop
            }
        } else {
            btnSave.text = getString(R.string.save)
            btnSave.setBackgroundColor(android.graphics.Color.parseColor("#8B5CF6")) // Default Purple
        }
    }

    private fun setupDaysChips(view: View) {
        val chipGroup = view.findViewById<LinearLayout>(R.id.layoutDays)
        val daysEn = listOf("Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri")
        val daysAr = listOf("السبت", "الأحد", "الإثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة")
        // The Arabic labels are chosen only when the family_control string resource equals that
        // exact Arabic text; any other value falls back to the English labels.
        val displayDays = if (getString(R.string.family_control) == "الرقابة الأبوية") daysAr else daysEn

        for (i in displayDays.indices) {
            // The index pairs each display label with its English name, so both lists must keep
            // the same order and length.
            val mappingDayValue = daysEn[i] // Selections and tags always use the English day names.
            
            val chip = layoutInflater.inflate(R.layout.item_day_chip, chipGroup, false) as Chip
            chip.text = displayDays[i]
            // The listener also runs when code sets isChecked, so restoring chips in
            // fetchCurrentSchedule keeps selectedDays in step.
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedDays.add(mappingDayValue) else selectedDays.remove(mappingDayValue)
            }
            // The English name is stored as the tag so fetchCurrentSchedule can find a chip by the
            // values the backend returns.
            chip.tag = mappingDayValue
            chipGroup.addView(chip)
        }
    }

    // Refresh all interface text fields based on the current state data.
    private fun updateUITexts(view: View) {
        // Refresh routine tags
        view.findViewById<TextView>(R.id.tvRoutineStartTime).text = routineStart
        // Every field is rewritten on each call, so any picker callback can use this single
        // refresh.
        view.findViewById<TextView>(R.id.tvRoutineEndTime).text = routineEnd
        // Refresh one-time tags
        view.findViewById<TextView>(R.id.tvOnceDate).text = onceDate
        view.findViewById<TextView>(R.id.tvOnceStartTime).text = onceStart
        view.findViewById<TextView>(R.id.tvOnceEndTime).text = onceEnd
        // Refresh vacation tags
        view.findViewById<TextView>(R.id.tvVacationStart).text = vacationStart
        view.findViewById<TextView>(R.id.tvVacationEnd).text = vacationEnd
    }

    /**
     * Each handler opens a picker seeded with the field's current value, then stores the result
     * and refreshes the labels.
     */
    private fun setupTimePickers(view: View) {
        // Routine picker handlers
        view.findViewById<View>(R.id.tvRoutineStartTime).setOnClickListener {
            showTimePicker(routineStart) { time -> routineStart = time; updateUITexts(view) }
        }
        view.findViewById<View>(R.id.tvRoutineEndTime).setOnClickListener {
            showTimePicker(routineEnd) { time -> routineEnd = time; updateUITexts(view) }
        }
        // Once picker handlers
        view.findViewById<View>(R.id.tvOnceDate).setOnClickListener {
            showDatePicker(onceDate) { date -> onceDate = date; updateUITexts(view) }
        }
        view.findViewById<View>(R.id.tvOnceStartTime).setOnClickListener {
            showTimePicker(onceStart) { time -> onceStart = time; updateUITexts(view) }
        }
        view.findViewById<View>(R.id.tvOnceEndTime).setOnClickListener {
            showTimePicker(onceEnd) { time -> onceEnd = time; updateUITexts(view) }
        }
        // Vacation picker handlers
        view.findViewById<View>(R.id.tvVacationStart).setOnClickListener {
            showDateTimePicker(vacationStart) { dt -> vacationStart = dt; updateUITexts(view) }
        }
        view.findViewById<View>(R.id.tvVacationEnd).setOnClickListener {
            showDateTimePicker(vacationEnd) { dt -> vacationEnd = dt; updateUITexts(view) }
        }
    }

    // Display a 24-hour time picker.
    private fun showTimePicker(current: String, onSelect: (String) -> Unit) {
        // Example: "22:30" gives hour 22 and minute 30. An empty or malformed string falls back to
        // 12 and 0, so the dialog opens at 12:00.
        val parts = current.split(":")
        val hour = parts.getOrNull(0)?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 12
        val minute = parts.getOrNull(1)?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
        
        TimePickerDialog(requireContext(), { _, h, m ->
            val formatted = String.format(Locale.US, "%02d:%02d", h, m)
            // The "%02d:%02d" format keeps the HH:mm shape that fetchCurrentSchedule produces with
            // take(5).
            onSelect(formatted)
        }, hour, minute, true).show()
    }

    // Display a date picker.
    private fun showDatePicker(current: String, onSelect: (String) -> Unit) {
        // The calendar starts at today, and a value that fails to parse leaves it there.
        val calendar = Calendar.getInstance()
        if (current.isNotEmpty()) {
            val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            try { calendar.time = df.parse(current) } catch (e: Exception) {}
        }
        DatePickerDialog(requireContext(), { _, y, m, d ->
            val formatted = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)
            // DatePickerDialog months are zero-based, so a January pick arrives as m = 0 and is
            // written as "01" through m + 1.
            onSelect(formatted)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    // Show the date picker first and then the time picker.
    private fun showDateTimePicker(current: String, onSelect: (String) -> Unit) {
        // The same calendar seeds both dialogs, so the time picker opens at the previously stored
        // hour and minute.
        val calendar = Calendar.getInstance()
        if (current.isNotEmpty()) {
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            try { calendar.time = df.parse(current) } catch (e: Exception) {}
        }
        DatePickerDialog(requireContext(), { _, y, m, d ->
            TimePickerDialog(requireContext(), { _, h, min ->
                val formatted = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", y, m + 1, d, h, min)
                // Seconds are always written as 00, matching the default values built in
                // onViewCreated.
                onSelect(formatted)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    // Fetch the current schedule from the backend and map values to internal UI fields.
    private fun fetchCurrentSchedule(view: View) {
        // lifecycleScope cancels this request if the fragment is destroyed before the response
        // arrives.
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getInternetSchedule()
                // A failed status or an empty body leaves all defaults and labels untouched and
                // shows no message.
                if (response.isSuccessful && response.body() != null) {
                    val res = response.body()!!
                    isCurrentlyPaused = res.isPaused
                    val mode = res.scheduledAccessMode
                    val dt = res.scheduledAccessData
                    
                    if (mode != "none") {
                        // The check calls below fire the toggle listener, which also sets
                        // currentMode and shows the matching panel. An unlisted mode string is
                        // kept in currentMode while the toggle stays unchanged.
                        currentMode = mode
                        val toggleGroup = view.findViewById<MaterialButtonToggleGroup>(R.id.toggleGroupMode)
                        when (mode) {
                            "instant" -> toggleGroup.check(R.id.btnInstant)
                            "routine" -> toggleGroup.check(R.id.btnRoutine)
                            "once" -> toggleGroup.check(R.id.btnOnce)
                            "vacation" -> toggleGroup.check(R.id.btnVacation)
                        }
                    } else {
                        // A stored mode of "none" means no schedule exists, so the sheet opens on
                        // the instant tab.
                        view.findViewById<MaterialButtonToggleGroup>(R.id.toggleGroupMode).check(R.id.btnInstant)
                    }
                    // Called after the toggle because isCurrentlyPaused was just updated, and the
                    // listener may not fire if the checked button did not change.
                    updateSaveButtonText(view)

                    if (dt != null) {
                        // Example: "22:30:00" becomes "22:30" through take(5), which is the HH:mm
                        // form the time pickers parse.
                        if (!dt.startTime.isNullOrEmpty()) {
                            // Keep only the HH:mm part.
                            routineStart = dt.startTime.take(5)
                            onceStart = dt.startTime.take(5)
                        }
                        if (!dt.endTime.isNullOrEmpty()) {
                            routineEnd = dt.endTime.take(5)
                            onceEnd = dt.endTime.take(5)
                        }
                        // Stored dates and datetimes are copied unchanged, so the pickers rely on
                        // the backend using the same formats.
                        if (!dt.date.isNullOrEmpty()) onceDate = dt.date
                        if (!dt.vacationStart.isNullOrEmpty()) vacationStart = dt.vacationStart
                        if (!dt.vacationEnd.isNullOrEmpty()) vacationEnd = dt.vacationEnd
                        
                        if (dt.routineDays != null) {
                            // Clearing first drops days that were toggled locally before the fetch
                            // returned, so the set mirrors the backend list.
                            selectedDays.clear()
                            selectedDays.addAll(dt.routineDays)
                            val chipGroup = view.findViewById<LinearLayout>(R.id.layoutDays)
                            for (i in 0 until chipGroup.childCount) {
                                // Chips are matched by their English tag, so a returned day name
                                // that matches no tag is kept in selectedDays but checks no chip.
                                val chip = chipGroup.getChildAt(i) as? Chip
                                val mappingDayValue = chip?.tag as? String
                                chip?.isChecked = selectedDays.contains(mappingDayValue)
                            }
                        }
                    }
                    updateUITexts(view) // Update the labels for all loaded values.
                }
            } catch (e: Exception) {
                // Any exception, including a network failure, only shows a short message; the
                // fields keep their defaults.
                Toast.makeText(context, getString(R.string.error_fetch_schedule), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Show a custom PIN dialog, then submit the request.
    private fun promptPinAndSubmit(targetMode: String? = null) {
        // A null targetMode means "submit the selected tab", while the remove button passes
        // "none".
        val pinView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_pin_input, null)
        val etPin = pinView.findViewById<TextInputEditText>(R.id.etPin)
        pinView.findViewById<TextView>(R.id.tvPinMessage).text = getString(R.string.pin_required)
        
        val dialog = AlertDialog.Builder(requireContext())
            .setView(pinView)
            .setCancelable(true)
            .create()
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        
        pinView.findViewById<View>(R.id.btnCancelPin).setOnClickListener { dialog.dismiss() }
        // A PIN shorter than four characters sets a field error and returns early, so the dialog
        // stays open for another attempt.
        pinView.findViewById<View>(R.id.btnConfirmPin).setOnClickListener { 
            val pin = etPin.text.toString()
            if (pin.length < 4) {
                etPin.error = getString(R.string.enter_pin)
                return@setOnClickListener
            }
            dialog.dismiss()
            // The dialog closes before the request starts; a rejected PIN is reported by
            // submitSchedule and needs a new tap on save.
            submitSchedule(targetMode ?: currentMode, pin) 
        }
        
        dialog.show()
    }

    // Build the request payload, submit it to the API, and handle PIN or validation errors.
    private fun submitSchedule(type: String, pin: String?) {
        // Only the fields that belong to the chosen mode are set; the rest stay null.
        val req = ScheduleRequest(
            password = pin,
            type = type,
            startTime = if (type == "routine") routineStart else if (type == "once") onceStart else null,
            endTime = if (type == "routine") routineEnd else if (type == "once") onceEnd else null,
            date = if (type == "once") onceDate else null,
            routineDays = if (type == "routine") selectedDays.toList() else null,
            vacationStart = if (type == "vacation") vacationStart else null,
            vacationEnd = if (type == "vacation") vacationEnd else null
        )
        // Use lifecycleScope for the coroutine so it stays tied to the fragment lifecycle.
        lifecycleScope.launch {
            // For example, type "routine" sends startTime, endTime and routineDays, while "none"
            // sends only the type and password.
            try {
                val response = ApiClient.api.updateInternetSchedule(req)
                // The success toast and the onSuccess callback both run before dismiss, while the
                // fragment is still attached.
                if (response.isSuccessful) {
                    Toast.makeText(context, getString(R.string.schedule_success), Toast.LENGTH_SHORT).show()
                    onSuccess?.invoke() // Notify the caller.
                    dismiss()
                } else if (response.code() == 401 || response.code() == 428) {
                    Toast.makeText(context, getString(R.string.pin_required), Toast.LENGTH_LONG).show()
                    if (pin == null) promptPinAndSubmit() // Re-prompt if no PIN was sent.
                } else {
                    // Show the error message returned by the backend.
                    try {
                        // The backend error body is read as JSON with a "message" field; a missing
                        // body, non-JSON content or a missing key falls through to the status-code
                        // toast.
                        val bodyStr = response.errorBody()?.string() ?: ""
                        val json = JSONObject(bodyStr)
                        Toast.makeText(context, json.getString("message"), Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        Toast.makeText(context, "Error: ${response.code()}", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the call itself, such as connection failures, end up here
                // rather than in the status handling above.
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
