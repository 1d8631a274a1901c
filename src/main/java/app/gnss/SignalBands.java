/*
 * Names the GNSS frequency band a satellite is using, for display. signalBand converts the
 * satellite's carrier frequency from hertz to megahertz and dispatches on its constellation type
 * to one matcher per system. Each matcher compares the frequency against fixed centre frequencies
 * with a 1 MHz tolerance, except GLONASS L1 and L2, which use ranges, and takes the first match in
 * its if-chain. signalText builds on signalBand: it gives an empty string for satellites not in
 * use, the band name when one is found, and otherwise the frequency in MHz.
 */
package app.gnss;

import android.location.GnssStatus;
import android.os.Build;

import com.ly.tool.util.PublicUtil;
import com.dravetix.altitude.bean.SatelliteNewInfo;

public class SignalBands {
    /**
     * Returned when no band matches; signalText compares against it with equals to decide whether
     * to show the raw frequency instead.
     */
    public static String unknownName = "unknown";
    /**
     * Returned when the OS lacks band info or the satellite is not in use; signalText shows it
     * unchanged, because it is not unknownName.
     */
    public static String unsupportedName = "unsupported";

    /**
     * Returns whether the OS version supports GNSS band information.
     *
     * @return boolean.
     */
    public static boolean supportsBandInfo() {
        boolean supportsBandInfo = false;
        // Band information needs API level 26 (Android O) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            supportsBandInfo = true;
        }
        return supportsBandInfo;
    }

    /**
     * Returns the band name for the satellite's carrier frequency.
     *
     * @param satellite satellite.
     */
    public static String signalBand(SatelliteNewInfo satellite) {
        // Is band supported and satellite is in use
        if (!supportsBandInfo() || !satellite.getInUse()) {
            return unsupportedName;
        }

        // getSignal is treated as hertz; for example, 1575420000 becomes 1575.42 MHz, which
        // gpsBand names L1.
        double carrierFrequencyMhz = FrequencyUtil.hzToMhz(satellite.getSignal());
        int svid = satellite.getPrn();

        String band;

        // getType is matched against the GnssStatus constellation constants; any other type yields
        // unknownName.
        switch (satellite.getType()) {
            case GnssStatus.CONSTELLATION_GPS:
                band = gpsBand(carrierFrequencyMhz);
                break;
            case GnssStatus.CONSTELLATION_SBAS:
                band = sbasBand(svid, carrierFrequencyMhz);
                break;
            case GnssStatus.CONSTELLATION_GLONASS:
                band = glonassBand(carrierFrequencyMhz);
                break;
            case GnssStatus.CONSTELLATION_QZSS:
                band = qzssBand(carrierFrequencyMhz);
                break;
            case GnssStatus.CONSTELLATION_GALILEO:
                band = galileoBand(carrierFrequencyMhz);
                break;
            case GnssStatus.CONSTELLATION_BEIDOU:
                band = beidouBand(carrierFrequencyMhz);
                break;
            case GnssStatus.CONSTELLATION_IRNSS:
                band = irnssBand(carrierFrequencyMhz);
                break;
            default:
                band = unknownName;
        }

        return band;
    }

    /**
     * Returns the band name, or the carrier frequency in MHz when the band is unknown.
     *
     * @param satellite satellite.
     */
    public static String signalText(SatelliteNewInfo satellite) {
        String ret = "";
        // Satellites not in use get an empty string, so signalBand's unsupported result reaches
        // the text only for in-use satellites on older OS versions.
        if (!satellite.getInUse()) {
            return ret;
        } else {
            String band = signalBand(satellite);

            // Always show band name if available
            if (!band.equals(unknownName)) {
                ret = band;
            } else {
                // If no band name, show carrierFrequencyMhz
                double carrierFrequencyMhz = FrequencyUtil.hzToMhz(satellite.getSignal());
                // A zero frequency leaves the text empty. For example, 1600.5 MHz on a GPS
                // satellite matches no band, so it is passed to PublicUtil.round with 3 places and
                // that number is shown.
                if (carrierFrequencyMhz != 0) {
                    ret = String.valueOf(PublicUtil.round(carrierFrequencyMhz,3));
                }
            }
        }
        return ret;
    }

    public static String sbasBand(int svid, double carrierFreq) {

        String band = unknownName;

        // Only the listed PRNs are checked, and any other SBAS PRN is unknownName whatever its
        // frequency. PRNs 127, 128 and 139 are tested for L1 only; the other groups are tested for
        // L1 and L5.
        switch (svid) {
            case 120:
            case 123:
            case 126:
            case 136:
                // The tolerance is 1 MHz each side: 1574.5 is L1 (0.92 away), while 1574.0 is not
                // (1.42 away) and falls through to the L5 test.
                if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1.0)) {
                    band = "L1";
                } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
                    band = "L5";
                }
                break;
            case 129:
            case 137:
                if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1.0)) {
                    band = "L1";
                } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
                    band = "L5";
                }
                break;
            case 131:
            case 133:
            case 135:
            case 138:
                if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1.0)) {
                    band = "L1";
                } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
                    band = "L5";
                }
                break;
            case 127:
            case 128:
            case 139:
                if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1.0)) {
                    band = "L1";
                }
                break;
            default:
                band = unknownName;
        }

        return band;
    }

    public static String irnssBand(double carrierFreq) {
        String band = unknownName;
        // Any frequency outside both windows stays unknownName.
        if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
            band = "L5";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 2492.028, 1)) {
            band = "S";
        }
        return band;
    }

    public static String beidouBand(double carrierFreq) {
        String band = unknownName;
        // B1C shares 1575.42 MHz and B2a shares 1176.45 MHz with other systems' bands; only the
        // constellation switch in signalBand tells them apart.
        if (FrequencyUtil.nearlyEquals(carrierFreq, 1561.098, 1)) {
            band = "B1";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1589.742, 1)) {
            band = "B1-2";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1)) {
            band = "B1C";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1207.14, 1)) {
            band = "B2";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
            band = "B2a";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1268.52, 1)) {
            band = "B3";
        }
        return band;
    }

    public static String galileoBand(double carrierFreq) {
        String band = unknownName;
        if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1.0)) {
            band = "E1";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1191.795, 1)) {
            band = "E5";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
            band = "E5a";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1207.14, 1)) {
            band = "E5b";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1278.75, 1)) {
            band = "E6";
        }
        return band;
    }

    public static String glonassBand(double carrierFreq) {
        String band = unknownName;
        // L1 and L2 are matched by inclusive ranges rather than a single centre, so anything from
        // 1598 to 1606 MHz is L1; the fixed-frequency tests run only after both ranges miss.
        if (carrierFreq >= 1598 && carrierFreq <= 1606) {
            band = "L1";
        } else if (carrierFreq >= 1242 && carrierFreq <= 1249) {
            band = "L2";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1207.14, 1)) {
            band = "L3";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
            band = "L5";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1)) {
            band = "L1-C";
        }
        return band;
    }

    public static String qzssBand(double carrierFreq) {
        String band = unknownName;
        if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1.0)) {
            band = "L1";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1227.6, 1)) {
            band = "L2";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
            band = "L5";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1278.75, 1)) {
            band = "L6";
        }
        return band;
    }

    public static String gpsBand(double carrierFreq) {
        String band = unknownName;
        if (FrequencyUtil.nearlyEquals(carrierFreq, 1575.42, 1)) {
            band = "L1";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1227.6, 1)) {
            band = "L2";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1381.05, 1)) {
            band = "L3";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1379.913, 1)) {
            band = "L4";
        } else if (FrequencyUtil.nearlyEquals(carrierFreq, 1176.45, 1)) {
            band = "L5";
        }
        return band;
    }
}
