/*
 * Plain holder for one contact, with public fields and no checks.
 */
package model;

public class Contact {
    public String name;
    public String number;
    // A drawable id as text for the built-in contacts, the picked image's URI for saved ones.
    public String imagePath;
    public String videoPath;
}
