/*
 * Declares a class constructed from one AMapLocation argument.
 */
package app.data

import com.amap.api.location.AMapLocation

class LocationHolder(locationD: AMapLocation)
