package com.belrebex.mango.component.domain;

/**
 * One phone number of the device's address book, with the contact's name.
 */
public class ContactsMember {

    private String name;

    private String phone;

    public ContactsMember(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    /**
     * The number as the address book holds it, possibly with spaces, dashes or "+86".
     */
    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "ContactsMember{name=" + name + ", phone=" + phone + "}";
    }
}
