/*
 * A callback pair for delivering a loaded App list or reporting failure.
 */
package dalrerex.com.freebooks.more_apps

import pelraren.sol.whatsappstatussaver.data.model.apps.App

interface MoreAppsDataListener {
    fun moreAppsDataReceive(data: List<App>)
    fun moreAppsDataError()
}
