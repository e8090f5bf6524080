package ir.obredex.navigation.ui;

public final class NavigationUiUtils {
}
