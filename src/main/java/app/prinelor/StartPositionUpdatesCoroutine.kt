/*
 * Looks up the city with fetchLocationCity and reports it as both results. A null lookup is
 * reported as error code -1 and ends the call.
 */
package app.prinelor

import app.util2.Logger

suspend fun PrineLor.startPositionUpdates(
    orient: PrineLor,
    callback: PrineLorDataHolder?
) {
    val city = orient.fetchLocationCity()
    if (city == null) {
        val err = "CODE_ERROR_PERMISSION_NOT_GRANTED"
        Logger.debug("PrineLor startPositionUpdates >> $err", PrineLor.TAG)
        orient.reportLocationError(callback, -1, "")
        return
    }
    // report the same city as both results
    callback?.onCityUpdated(city = city, city2 = city)

}
