// A tap on a link in a post does not navigate the WebView: its address goes to the app's
// BukaUrl interface, which opens it in the browser.
$(document).on("click", "a[href]", function (event) {
    event.preventDefault();
    BukaUrl.bukaUrl(this.href);
});
