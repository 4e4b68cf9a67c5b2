/*
 * WorkManager job that calls WidgetManager.refreshData on the worker's background thread and
 * reports success once that call returns.
 */
package com.ixritec.common.managers.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class WidgetUpdateWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        WidgetManager.refreshData()
        return Result.success()
    }
}
