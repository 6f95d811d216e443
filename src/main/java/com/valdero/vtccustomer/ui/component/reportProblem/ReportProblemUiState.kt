/*
 * Four singleton states a problem report passes through: idle, sending, succeeded and failed.
 */
package com.valdero.vtccustomer.ui.component.reportProblem

sealed class ReportProblemUiState {
    object Idle: ReportProblemUiState()
    object OnReporting: ReportProblemUiState()
    object SuccessReport: ReportProblemUiState()
    object Fail: ReportProblemUiState()
}
