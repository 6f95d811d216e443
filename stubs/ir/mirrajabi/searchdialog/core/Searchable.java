// Stand-in for the search dialog library's item type (a JitPack-only library that the registry does not
// serve): what a searchable list item shows.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
