package nmea

// The external GPS fix, one class under the name the NMEA parser uses.
typealias GpsPosition = farm.soft.cadastre.softfarmsupport.helpers.externalsignal.GPSPosition
