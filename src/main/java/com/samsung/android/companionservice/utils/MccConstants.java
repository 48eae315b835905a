/*
 * Holds a fixed table of mobile country codes, each mapped to a region type, plus a list of
 * single-digit strings for each region. MCC entries carry a three-digit code string and a
 * RegionType, and getListOfRegion scans the whole table to collect the entries of one region in
 * declaration order. Both tables are built once by the enum constructors, and no code here changes
 * them afterwards.
 */
package com.samsung.android.companionservice.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MccConstants {
    /**
     * Codes are not unique: MARTINIQUE and FRENCH_GUIANA share "340", CURACAO and
     * NETHERLANDS_ANTILLES share "362", and ISRAEL and PALESTINIAN_TERRITORY share "425", so a
     * lookup by code can match more than one constant. The region is set per entry, not derived
     * from the code's first digit, and some countries have two constants, such as INDIA and
     * INDIA_2.
     */
    public enum MCC {
        AFGHANISTAN("412", RegionType.MIDDLE_EAST),
        AMERICAN_SAMOA("544", RegionType.AMERICA),
        ANGUILLA("365", RegionType.EUROPE_CIS),
        ANTIGUA_AND_BARBUDA("344", RegionType.EUROPE_CIS),
        ARUBA("363", RegionType.MIDDLE_EAST),
        AUSTRALIA("505", RegionType.EAST_SOUTH_ASIA),
        AZERBAIJAN("400", RegionType.EUROPE_CIS),
        BAHRAIN("426", RegionType.MIDDLE_EAST),
        BANGLADESH("470", RegionType.WEST_SOUTH_ASIA),
        BARBADOS("342", RegionType.MIDDLE_EAST),
        BERMUDA("350", RegionType.EUROPE_CIS),
        BHUTAN("402", RegionType.WEST_SOUTH_ASIA),
        BOTSWANA("652", RegionType.AMERICA),
        BRITISH_VIRGIN_ISLANDS("348", RegionType.EUROPE_CIS),
        BRUNEI_DARUSSALAM("528", RegionType.AFRICA),
        CAMBODIA("456", RegionType.EAST_SOUTH_ASIA),
        CAYMAN_ISLANDS("346", RegionType.EUROPE_CIS),
        CHINA("460", RegionType.CHINA),
        CHINA_2("461", RegionType.CHINA),
        COMOROS("654", RegionType.AMERICA),
        COOK_ISLANDS("548", RegionType.EAST_SOUTH_ASIA),
        CURACAO("362", RegionType.EUROPE_CIS),
        CYPRUS("280", RegionType.MIDDLE_EAST),
        EGYPT("602", RegionType.MIDDLE_EAST),
        EQUATORIAL_GUINEA("627", RegionType.AMERICA),
        FALKLAND_ISLANDS("750", RegionType.EUROPE_CIS),
        FIJI("542", RegionType.EAST_SOUTH_ASIA),
        FRENCH_GUIANA("340", RegionType.EUROPE_CIS),
        FRENCH_POLYNESIA("547", RegionType.EUROPE_CIS),
        GIBRALTAR("266", RegionType.AMERICA),
        HONGKONG("454", RegionType.EAST_SOUTH_ASIA),
        ICELAND("274", RegionType.AMERICA),
        INDIA("404", RegionType.WEST_SOUTH_ASIA),
        INDIA_2("405", RegionType.WEST_SOUTH_ASIA),
        INDONESIA("510", RegionType.EAST_SOUTH_ASIA),
        IRAN("432", RegionType.MIDDLE_EAST),
        IRAQ("418", RegionType.MIDDLE_EAST),
        ISRAEL("425", RegionType.MIDDLE_EAST),
        JAMAICA("338", RegionType.AFRICA),
        JAPAN("440", RegionType.EAST_SOUTH_ASIA),
        JAPAN_2("441", RegionType.EAST_SOUTH_ASIA),
        JORDAN("416", RegionType.MIDDLE_EAST),
        KAZAKHSTAN("401", RegionType.EUROPE_CIS),
        KIRIBATI("545", RegionType.EAST_SOUTH_ASIA),
        KOREA_NORTH("467", RegionType.EAST_SOUTH_ASIA),
        KOREA_SOUTH("450", RegionType.KOREA),
        KUWAIT("419", RegionType.MIDDLE_EAST),
        KYRGYZSTAN("437", RegionType.EUROPE_CIS),
        LAOS("457", RegionType.EAST_SOUTH_ASIA),
        LEBANON("415", RegionType.MIDDLE_EAST),
        MACAO("455", RegionType.EAST_SOUTH_ASIA),
        MALAYSIA("502", RegionType.EAST_SOUTH_ASIA),
        MALDIVES("472", RegionType.WEST_SOUTH_ASIA),
        MARTINIQUE("340", RegionType.EUROPE_CIS),
        MICRONESIA("550", RegionType.EAST_SOUTH_ASIA),
        MONGOLIA("428", RegionType.EUROPE_CIS),
        MONTSERRAT("354", RegionType.EUROPE_CIS),
        MYANMAR("414", RegionType.EAST_SOUTH_ASIA),
        NEPAL("429", RegionType.WEST_SOUTH_ASIA),
        NETHERLANDS_ANTILLES("362", RegionType.EUROPE_CIS),
        NEW_CALEDONIA("546", RegionType.EAST_SOUTH_ASIA),
        NEW_ZEALAND("530", RegionType.EAST_SOUTH_ASIA),
        NICARAGUA("710", RegionType.AMERICA),
        NIUE("555", RegionType.EAST_SOUTH_ASIA),
        OMAN("422", RegionType.MIDDLE_EAST),
        PAKISTAN("410", RegionType.MIDDLE_EAST),
        PALAU("552", RegionType.EAST_SOUTH_ASIA),
        PALESTINIAN_TERRITORY("425", RegionType.MIDDLE_EAST),
        PAPUA_NEW_GUINEA("537", RegionType.EAST_SOUTH_ASIA),
        PHILIPPINES("515", RegionType.EAST_SOUTH_ASIA),
        QATAR("427", RegionType.MIDDLE_EAST),
        SAINT_KITTS_AND_NEVIS("356", RegionType.EUROPE_CIS),
        SAINT_LUCIA("358", RegionType.AFRICA),
        SAMOA("549", RegionType.AMERICA),
        SAUDI_ARABIA("420", RegionType.MIDDLE_EAST),
        SIERRA_LEONE("619", RegionType.MIDDLE_EAST),
        SINGAPORE("525", RegionType.EAST_SOUTH_ASIA),
        SOLOMON_ISLANDS("540", RegionType.EAST_SOUTH_ASIA),
        SRI_LANKA("413", RegionType.WEST_SOUTH_ASIA),
        ST_VINCENT_GREN("360", RegionType.AFRICA),
        SURINAME("746", RegionType.EAST_SOUTH_ASIA),
        SYRIAN_ARAB_REPUBLIC("417", RegionType.MIDDLE_EAST),
        TAIWAN("466", RegionType.EAST_SOUTH_ASIA),
        TAJIKISTAN("436", RegionType.EUROPE_CIS),
        THAILAND("520", RegionType.EAST_SOUTH_ASIA),
        TIMOR_LESTE("514", RegionType.AFRICA),
        TONGA("539", RegionType.AFRICA),
        TURKMENISTAN("438", RegionType.EUROPE_CIS),
        TURKS_AND_CAICOS_ISLANDS("376", RegionType.EUROPE_CIS),
        TUVALU("553", RegionType.EAST_SOUTH_ASIA),
        UNITED_ARAB_EMIRATES("424", RegionType.MIDDLE_EAST),
        UZBEKISTAN("434", RegionType.EUROPE_CIS),
        VANUATU("541", RegionType.EAST_SOUTH_ASIA),
        VIETNAM("452", RegionType.EAST_SOUTH_ASIA),
        YEMEN("421", RegionType.MIDDLE_EAST),
        ;

        /**
         * Both fields are assigned only by the constructor and have no setters, so each constant's
         * code and region stay fixed.
         */
        private String code;
        private RegionType regionType;

        MCC(String code, RegionType regionType) {
            this.code = code;
            this.regionType = regionType;
        }

        public String getCode() {
            return code;
        }

        public RegionType getRegionType() {
            return regionType;
        }


        /**
         * Scans every constant and returns a new mutable list of those whose region equals
         * regionType, in declaration order: CHINA gives [CHINA, CHINA_2]. DEFAULT, which no entry
         * uses, and null both give an empty list. values() copies the array, so each call costs a
         * full pass over the table.
         */
        public static List<MCC> getListOfRegion(RegionType regionType) {
            List<MCC> listOfRegion = new ArrayList<>();
            for (MCC mcc : MCC.values()) {
                if (mcc.getRegionType() == regionType) {
                    listOfRegion.add(mcc);
                }
            }
            return listOfRegion;
        }
    }

    /**
     * Region categories referenced by MCC entries; DEFAULT is assigned to no MCC constant. Each
     * carries a list of single-digit strings: AMERICA has "3" and "7", AFRICA has "6", EUROPE_CIS
     * has "2", and the rest are empty or null.
     */
    public enum RegionType {
        KOREA(Collections.emptyList()),
        AFRICA(Collections.singletonList("6")),
        AMERICA(Arrays.asList("3", "7")),
        CHINA(Collections.emptyList()),
        /**
         * The only region with a null list instead of an empty one, so any code reading
         * getFirstDigitCodeListOfMcc must check for null before iterating or calling contains.
         */
        EAST_SOUTH_ASIA(null),
        EUROPE_CIS(Collections.singletonList("2")),
        MIDDLE_EAST(Collections.emptyList()),
        WEST_SOUTH_ASIA(Collections.emptyList()),
        DEFAULT(Collections.emptyList()),
        ;

        /**
         * Built from Collections.emptyList, singletonList or Arrays.asList, none of which accept
         * add or remove, so treat it as read-only; the getter hands out this same shared instance.
         */
        private List<String> firstDigitCodeListOfMcc;

        RegionType(List<String> firstDigitCodeListOfMcc) {
            this.firstDigitCodeListOfMcc = firstDigitCodeListOfMcc;
        }

        public List<String> getFirstDigitCodeListOfMcc() {
            return firstDigitCodeListOfMcc;
        }
    }
}
