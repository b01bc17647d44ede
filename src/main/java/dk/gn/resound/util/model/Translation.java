/*
 * Holds the user-facing strings, each a public field preset to an English default. Data starts
 * with a fresh instance, so these defaults are what getTranslation returns until setTranslation
 * replaces the whole object and restamps its load time.
 */
package dk.gn.resound.util.model;

import java.io.Serializable;

public class Translation implements Serializable {

	public String utilOk = "OK";
	public String utilYes = "Yes";
	public String utilNo = "No";
	public String utilOn = "On";
	public String utilOff = "Off";
	public String utilRetry = "Retry";
	public String utilErrorAlert = "Error!";	
	public String errorRandomErrorAlertText = "An error occurred";
	public String errorConnectionAlertText = "An error occurred. Please check your internet connection and try again.";

	public String utilNewInVersion = "New in this version";
	public String utilLoading = "Loading....";
	public String utilCancel = "Cancel";
	public String utilUpdateHeader = "Update available";
	public String utilUpdate = "Update available, do you want to download it now?";
	public String utilUpdateForce = "Update available. You are required to download this update.";
	public String utilUpdateAppStoreText = "App Store\u2120";
	public String utilUpdateGooglePlayText = "Find on Google Play";
	public String utilErrorConnection = "The app requires an internet connection to download content.";
	public String utilAudioError = "Unable to play audio.";
	public String utilAreYouSure = "Are you sure?";
	public String utilPressBackToQuit = "Press back again to quit";
	public String utilQuitDialogMessage = "Want to quit the application?";

	// MainMenu
	public String Main_Menu_Apps = "Apps";
	public String Main_Menu_Audiology = "Audiology";
	public String Main_Menu_Connectivity = "Connectivity";
	public String Main_Menu_Design = "Design";
	/**
	 * The \r\n splits this menu label onto two lines.
	 */
	public String Main_Menu_Resources = "Watch the movie\r\nLinks and contacts";
	public String Resources_Disclaimer = "\u00a9 The GN ReSound Group. Apple, the Apple logo, iPhone, iPad and iPod touch are trademarks of Apple Inc., registered in the U.S. and other countries. App Store is a service mark of Apple Inc. Android and Google Play are registered trademarks of Google Inc. The Android robot is reproduced or modified from work created and shared by Google and used according to terms described in the Creative Commons 3.0 Attribution License. Samsung, Galaxy and Galaxy S5 are trademarks of Samsung Electronics. The Bluetooth\u00a0\u00a0word mark is a registered trademark owned by Bluetooth SIG, Inc. Dolby, Dolby Digital and the double-D symbol are registered trademarks of Dolby Laboratories.";
	/**
	 * Holds a literal HEADER token in angle brackets; nothing in this class replaces it.
	 */
	public String Audio_Player_Turn_On_Switch_Instruction = "Switch on to experience <HEADER> (headphones recommended)";
	public String Audiology_Header = "Put on your headphones and experience top-rated sound quality delivered by ReSound LiNX\u00b2.";
	public String Auidiology_Tryit = "Try it";
	public String Audiology_Content_Title = "Info";
	public String Resources_Header_Title = "Links and Contacts";
	public String Resources_YoutubeVideoID = "TzJnw_shseY"; 
	
	public String About_App_Find_In_App_Store = "Find in the App Store\u2120";
	

}
