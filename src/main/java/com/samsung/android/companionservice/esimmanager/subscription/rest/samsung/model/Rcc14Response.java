/*
 * Maps a wap-provisioningdoc XML document through the Simple XML annotations. The root holds
 * characteristic elements. Each one has a type attribute, nested characteristics and parm
 * name/value pairs, so the tree can nest to any depth. strict = false lets unknown elements and
 * attributes pass without failing the parse.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "wap-provisioningdoc", strict = false)
public class Rcc14Response {

    /**
     * With required = false, a document that has no characteristic elements leaves this list null,
     * so getCharacteristics can return null.
     */
    @ElementList(inline = true, required = false)
    private List<Characteristic> characteristics;

    public List<Characteristic> getCharacteristics() {
        return this.characteristics;
    }

    @Root(name = "characteristic", strict = false)
    public static class Characteristic {

        /**
         * An Attribute is required by default, so a characteristic without a type attribute makes
         * parsing fail.
         */
        @Attribute(name = "type")
        private String type;

        @ElementList(inline = true, required = false)
        private List<Characteristic> characteristics;

        @ElementList(inline = true, required = false)
        private List<Parm> parms;

        public List<Characteristic> getCharacteristics() {
            return this.characteristics;
        }

        public List<Parm> getParms() {
            return this.parms;
        }

        public String getType() {
            return this.type;
        }
    }

    @Root(name = "parm", strict = false)
    public static class Parm {

        @Attribute(name = "name")
        public String name;
        @Attribute(name = "value")
        public String value;

        public Parm(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * This no-argument constructor lets the XML library create a Parm before it fills in the
         * name and value attributes.
         */
        public Parm() {

        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }
    }
}
