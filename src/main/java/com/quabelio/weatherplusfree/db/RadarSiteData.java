/*
 * Builds a fixed in-memory list of radar sites and copies it into an SQLite table named radar_site
 * on request. A static initializer creates every RadarSite from an eight-string array when the
 * class is first initialized, so the list is complete before initializeDatabase can read it.
 * initializeDatabase walks the list in the order entries were added and inserts one row per site,
 * taking each column's value from one RadarSite getter. The first block of entries is typed SHORT
 * and the second repeats the same codes in the same alphabetical order typed LONG, each with its
 * own bounding box, so a code alone does not pick out one row.
 */
package com.quabelio.weatherplusfree.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quabelio.weatherplusfree.db.model.RadarSite;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers use the class itself and never need an instance. The list
 * lives as long as the class stays loaded, so every call to initializeDatabase in a process reads
 * the same 310 entries. Nothing here adds, removes or reorders entries after the static block has
 * run.
 */
public class RadarSiteData {

	/**
	 * ArrayList keeps insertion order, and that order becomes the order of inserted rows: 155
	 * SHORT entries, then 155 LONG entries, 310 in all. The field is not final, but no code here
	 * reassigns it. The list is written only inside the static initializer, which the JVM runs
	 * once under its class-initialization lock before other threads can use the class. After that
	 * the list is only read, so concurrent callers of initializeDatabase see the same finished
	 * contents.
	 */
	private static List<RadarSite> sites = new ArrayList<RadarSite>();
	// Each entry: code, city, state, northwest latitude, northwest longitude, southeast latitude, southeast longitude, type
	static {
		// Worked box for this row: latitude runs from 64.836 down to 56.735, a span of about 8.10
		// degrees. Longitude runs from -166.285 east to -157.448, about 8.84 degrees. West
		// longitudes are negative, so the northwest corner carries the more negative longitude and
		// the southeast corner the less negative one. SHORT rows give their corners with up to
		// fifteen significant digits, and their spans differ from site to site, as the next row
		// shows.
		sites.add(new RadarSite(new String[]{"ABC","Bethel","AK","64.8361260708896","-166.285346208052","56.735143404874","-157.447910572399","SHORT"}));
		// This box is smaller than ABC's: 48.271 - 42.631 = 5.64 degrees of latitude and -95.331 -
		// (-101.484) = 6.15 degrees of longitude. SHORT boxes therefore have no single size. Code
		// that needs a site's extent has to read all four corner values rather than derive them
		// from one corner plus a fixed width.
		sites.add(new RadarSite(new String[]{"ABR","Aberdeen","SD","48.2709346285733","-101.484304518266","42.6308131686124","-95.3314447437631","SHORT"}));
		sites.add(new RadarSite(new String[]{"ABX","La Mesita Negra/Albuquerque","NM","37.5654016945579","-109.45838001598","32.7258020851829","-104.178816805753","SHORT"}));
		sites.add(new RadarSite(new String[]{"ACG","Sitka","AK","60.4623624905673","-139.466083207564","53.2304899319735","-131.576767689098","SHORT"}));
		sites.add(new RadarSite(new String[]{"AEC","Nome","AK","69.0946114834872","-170.292969499068","59.9126962002841","-160.276334644665","SHORT"}));
		// City text can hold two place names joined by a slash, as here and on many later rows. It
		// is stored exactly as the one string given, with no splitting into parts.
		sites.add(new RadarSite(new String[]{"AHG","Anchorage/Kenei","AK","64.7607210055265","-155.751179060502","56.6765840426359","-146.93212055553","SHORT"}));
		sites.add(new RadarSite(new String[]{"AIH","Middleton Islands","AK","63.3453397022594","-150.53800653631","55.5645169483532","-142.049836259321","SHORT"}));
		sites.add(new RadarSite(new String[]{"AKC","King Salmon","AK","62.476125238592","-160.768854703036","54.8700461370295","-152.471313864968","SHORT"}));
		sites.add(new RadarSite(new String[]{"AKQ","Wakefield/Norfolk-Richmond","VA","39.4563197465376","-79.7054874489524","34.5026759477095","-74.3015123956854","SHORT"}));
		sites.add(new RadarSite(new String[]{"AMA","Amarillo","TX","37.6508693070845","-104.347073752663","32.8063258500533","-99.0621172540835","SHORT"}));
		sites.add(new RadarSite(new String[]{"AMX","Miami","FL","27.8013386813077","-82.8028250260787","23.4126820650968","-78.0151996265758","SHORT"}));
		// Northern SHORT boxes in the list tend to be larger. Here 69.708 - 60.347 = 9.36 degrees
		// of latitude and -142.384 - (-152.597) = 10.21 degrees of longitude, while the BRO row
		// further down covers only 28.112 - 23.712 = 4.40 by -95.015 - (-99.815) = 4.80 degrees.
		sites.add(new RadarSite(new String[]{"APD","Fairbanks","AK","69.7080502596769","-152.59654527144","60.3469357577238","-142.384420360218","SHORT"}));
		sites.add(new RadarSite(new String[]{"APX","Alpena/Gaylord","MI","47.6949606600675","-87.7618728776412","42.1088858309659","-81.6679730640758","SHORT"}));
		sites.add(new RadarSite(new String[]{"ARX","LaCrosse","WI","46.5599141762473","-94.177177623402","41.0761190102317","-88.1948556241122","SHORT"}));
		sites.add(new RadarSite(new String[]{"ATX","Everett/Seattle-Tacoma","WA","51.1568897871538","-125.725646584251","45.2223194746538","-119.251569879706","SHORT"}));
		sites.add(new RadarSite(new String[]{"BBX","Beale AFB","CA","42.055141546076","-124.424220095548","36.9275322931463","-118.830464546897","SHORT"}));
		sites.add(new RadarSite(new String[]{"BGM","Binghamton","NY","44.8666693115234","-78.8934446716309","39.5256201171875","-73.0668455505372","SHORT"}));
		sites.add(new RadarSite(new String[]{"BHX","Eureka","CA","43.0959623995694","-127.124479689165","37.8925780001553","-121.44806034435","SHORT"}));
		sites.add(new RadarSite(new String[]{"BIS","Bismark","ND","49.6538027954102","-103.905355377197","43.8776950073243","-97.6041468811033","SHORT"}));
		sites.add(new RadarSite(new String[]{"BLX","Billings","MT","48.6889774946733","-111.699174874046","43.0086949018998","-105.502502954657","SHORT"}));
		sites.add(new RadarSite(new String[]{"BMX","Shelby County AP/Birmingham","AL","35.531525962136","-89.3444147144665","30.8038800881126","-84.1869828518955","SHORT"}));
		sites.add(new RadarSite(new String[]{"BOX","Taunton/Boston","MA","44.6114122702859","-74.0352521861683","39.2909166648172","-68.2310751620206","SHORT"}));
		// Southern counterpart to the APD example: a narrow box of about 4.40 by 4.80 degrees. The
		// northwest latitude 28.112 is still above the southeast latitude 23.712, and the
		// northwest longitude -99.815 is still below the southeast longitude -95.015.
		sites.add(new RadarSite(new String[]{"BRO","Brownsville","TX","28.1119668579102","-99.8149621582031","23.7120339965821","-95.0150354003906","SHORT"}));
		sites.add(new RadarSite(new String[]{"BUF","Buffalo","NY","45.6467926857688","-81.6804913746227","40.2413819191672","-75.7836796292392","SHORT"}));
		sites.add(new RadarSite(new String[]{"BYX","Key West","FL","26.7692671064897","-84.0731084372781","22.4168195967241","-79.3249838811701","SHORT"}));
		sites.add(new RadarSite(new String[]{"CAE","Columbia","SC","36.3298270069469","-83.7166619318182","31.5595022999157","-78.5126713423296","SHORT"}));
		sites.add(new RadarSite(new String[]{"CBW","Caribou/Loring AFB","ME","48.883444962935","-70.9104994895242","43.1841956953569","-64.6931366521662","SHORT"}));
		sites.add(new RadarSite(new String[]{"CBX","Boise","ID","46.2128499395197","-119.203741482821","40.7592366582697","-113.254345176003","SHORT"}));
		sites.add(new RadarSite(new String[]{"CCX","Moshannon St Forest/State College","PA","43.5365335637873","-80.8555577364835","38.2999460393732","-75.1429168007591","SHORT"}));
		sites.add(new RadarSite(new String[]{"CLE","Cleveland","OH","44.0461261679909","-84.7329398692738","38.770277779319","-78.9774688998136","SHORT"}));
		// Charleston appears again as the city on the RLX row for WV. City names are not unique
		// across codes. Only the code, together with type_txt once the rows are in the table,
		// separates one entry from another.
		sites.add(new RadarSite(new String[]{"CLX","Charleston","SC","35.0007930686257","-83.6014365733754","30.300658791282","-78.4740173617277","SHORT"}));
		sites.add(new RadarSite(new String[]{"CRP","Corpus Christi","TX","30.0164833207564","-99.9468071816184","25.5433845658736","-95.0670630853826","SHORT"}));
		sites.add(new RadarSite(new String[]{"CXX","Burlington","VT","47.2799828685414","-76.1871657354181","41.7319329417836","-70.1347476335005","SHORT"}));
		sites.add(new RadarSite(new String[]{"CYS","Cheyenne","WY","43.7746265896884","-107.667480760054","38.5198200711337","-101.934964557994","SHORT"}));
		sites.add(new RadarSite(new String[]{"DAX","McClellan AFB/Sacramento","CA","41.0244562738592","-124.430281802091","35.9683497064764","-118.914529183128","SHORT"}));
		sites.add(new RadarSite(new String[]{"DDC","Dodge City","KS","40.2590301791104","-102.693538069292","35.2538727084073","-97.2333662830704","SHORT"}));
		sites.add(new RadarSite(new String[]{"DFX","Bracketville/Laughlin AFB","TX","31.5372175251354","-102.75042841131","27.0005353962292","-97.8013206343214","SHORT"}));
		// The city text here is repeated word for word on the JKL row, which carries the state KY.
		// A lookup by city alone would match both rows, so the code is the field that
		// distinguishes them.
		sites.add(new RadarSite(new String[]{"DGX","Jackson/Brandon","MS","34.6160604303533","-92.5328188809482","29.9354268854314","-87.4266731955789","SHORT"}));
		sites.add(new RadarSite(new String[]{"DIX","Fort Dix","PA","42.5229187566584","-77.2215243807706","37.361694391424","-71.5910978005149","SHORT"}));
		sites.add(new RadarSite(new String[]{"DLH","Duluth","MN","49.7233382901278","-95.3592077498002","43.9401504239169","-89.0502755321156","SHORT"}));
		sites.add(new RadarSite(new String[]{"DMX","Acorn Valley/Des Moines","IA","44.3771038124778","-96.610097545277","39.0752544472434","-90.8262618741122","SHORT"}));
		sites.add(new RadarSite(new String[]{"DOX","Dover AFB","DE","41.3609183987704","-78.2057874922319","36.2818473538485","-72.6649827159535","SHORT"}));
		sites.add(new RadarSite(new String[]{"DTX","Pontiac/Detroit","MI","45.3869628628817","-86.4036764387651","40.003250094327","-80.5305352367055","SHORT"}));
		sites.add(new RadarSite(new String[]{"DVN","Davenort/Quad Cities","IA","44.2532227810946","-93.4627731184526","38.9611542996493","-87.6896075023305","SHORT"}));
		sites.add(new RadarSite(new String[]{"DYX","Moran/Dyess AFB","TX","34.8807386641069","-101.810102608421","30.1867231611772","-96.6893584234068","SHORT"}));
		sites.add(new RadarSite(new String[]{"EAX","Pleasant Hill/KC","MO","41.3443483942205","-97.0291618069735","36.2664217584783","-91.4896054770729","SHORT"}));
		sites.add(new RadarSite(new String[]{"EMX","Tucson","AZ","34.2202214951949","-113.168079612038","29.5593023057418","-108.083440496271","SHORT"}));
		sites.add(new RadarSite(new String[]{"ENX","East Berne/Albany","NY","45.2680486228249","-76.9903199351918","39.8941777732155","-71.1279153719816","SHORT"}));
		sites.add(new RadarSite(new String[]{"EOX","Ft. Rucker","AL","33.7753845908425","-87.9852581370961","29.1361786582253","-82.9243062106046","SHORT"}));
		sites.add(new RadarSite(new String[]{"EPZ","El Paso","TX","34.1986885001443","-109.2354987682","29.5388374259256","-104.152024869052","SHORT"}));
		sites.add(new RadarSite(new String[]{"ESX","Las Vegas","NV","38.13296414462","-117.544453111128","33.2601766690341","-112.228684955943","SHORT"}));
		sites.add(new RadarSite(new String[]{"EVX","Red Bay/Eglin AFB","FL","32.8577413662997","-88.423641648726","28.2619009121981","-83.4099975169788","SHORT"}));
		// The city text has a space after the slash, unlike most other rows. Any code that splits
		// city names on the slash receives a leading space in the second part unless it trims it.
		sites.add(new RadarSite(new String[]{"EWX","New Braunfels AP/ Austin-San Antonio","TX","31.9778661485152","-100.508957144997","27.4218511338668","-95.5387589471987","SHORT"}));
		sites.add(new RadarSite(new String[]{"EYX","Edwards AFB","CA","37.5118614058061","-120.193701088645","32.6753440718217","-114.917500360662","SHORT"}));
		sites.add(new RadarSite(new String[]{"FCX","Roanoke","VA","39.4976191017844","-82.9729071461071","34.5413660500266","-77.5660856350986","SHORT"}));
		sites.add(new RadarSite(new String[]{"FDR","Frederick","OK","36.7544845719771","-101.586377799294","31.9607986588912","-96.3569022577457","SHORT"}));
		sites.add(new RadarSite(new String[]{"FDX","Field Village/Cannon AFB","NM","37.0353197548606","-106.247927745472","32.2259325478293","-101.00132351962","SHORT"}));
		sites.add(new RadarSite(new String[]{"FFC","Peach Tree City/Atlanta","GA","35.7276873640581","-87.146053536155","30.9896960310503","-81.9773357183283","SHORT"}));
		sites.add(new RadarSite(new String[]{"FSD","Sioux Falls","SD","46.3142213717374","-99.7035060258345","40.8518495455655","-93.7445549427379","SHORT"}));
		sites.add(new RadarSite(new String[]{"FSX","Flagstaff","AZ","36.9725635597923","-113.814009135853","32.1667011330345","-108.571250124844","SHORT"}));
		sites.add(new RadarSite(new String[]{"FTG","Front Range AP/Denver","CO","42.3558879644221","-107.348938626376","37.2067485601252","-101.73169563987","SHORT"}));
		sites.add(new RadarSite(new String[]{"FWS","Spinks AP/Dallas-Ft Worth","TX","34.9166561889648","-99.860103302002","30.2208096313476","-94.7373616027832","SHORT"}));
		sites.add(new RadarSite(new String[]{"GGW","Glasgow","MT","51.1685310779918","-109.856341802424","45.2326790272106","-103.380866837935","SHORT"}));
		sites.add(new RadarSite(new String[]{"GJX","Grand Junction","CO","41.605364074707","-110.987997283936","36.5093710327148","-105.428732147217","SHORT"}));
		sites.add(new RadarSite(new String[]{"GLD","Goodland","KS","41.9203845908425","-104.487020069469","36.8023120810769","-98.9036682406338","SHORT"}));
		sites.add(new RadarSite(new String[]{"GRB","Green Bay","WI","47.2663655229048","-91.1314923928001","41.7195515580611","-85.0804226129706","SHORT"}));
		sites.add(new RadarSite(new String[]{"GRK","Central Texas","TX","33.0194891496138","-99.8897353432395","28.4161413712935","-94.8679014032537","SHORT"}));
		sites.add(new RadarSite(new String[]{"GRR","Grand Rapids/Muskegon","MI","45.5893858753551","-88.4858643549139","40.1887968860973","-82.594312730269","SHORT"}));
		sites.add(new RadarSite(new String[]{"GSP","Greenville/Spartanburg","SC","37.2905403692072","-84.8468081942472","32.4666878301447","-79.584423606179","SHORT"}));
		// This is the only SHORT row with positive, east-of-Greenwich longitudes. The west edge
		// 142.595 is still less than the east edge 147.034, so the corner order used everywhere
		// else still holds, and the box does not wrap across the 180th meridian. Its state field
		// spells the name out in full rather than using a two-letter code.
		sites.add(new RadarSite(new String[]{"GUA","Andersen AFB","Guam","15.4869993625988","142.595033014471","11.4176023899426","147.03437516646","SHORT"}));
		sites.add(new RadarSite(new String[]{"GWX","Columbus AFB","MS","36.2763704889471","-90.9250739773837","31.5089602106268","-85.7242627646706","SHORT"}));
		sites.add(new RadarSite(new String[]{"GYX","Gray/Portland","ME","46.6310335193981","-73.2465862482244","41.1409822498669","-67.2574394087358","SHORT"}));
		sites.add(new RadarSite(new String[]{"HDX","Holloman AFB","NM","35.4329512440075","-108.693611242121","30.7104628406872","-103.541805711226","SHORT"}));
		sites.add(new RadarSite(new String[]{"HGX","League City/Houston","TX","31.7406415488503","-97.5542596019398","27.1950940634987","-92.5954805270108","SHORT"}));
		sites.add(new RadarSite(new String[]{"HKI","South Kauai","HI","24.0257512456721","-161.877619961825","19.7604924566096","-157.224610373757","SHORT"}));
		sites.add(new RadarSite(new String[]{"HKM","Kohala","HI","22.2326965262673","-158.076296192516","18.0176391532204","-153.478051785556","SHORT"}));
		sites.add(new RadarSite(new String[]{"HMO","Molokai","HI","23.2536481337114","-159.493511269309","19.010636659102","-154.864771478826","SHORT"}));
		sites.add(new RadarSite(new String[]{"HNX","Hansford AP/San Joaquin Valley","CA","38.7649257590554","-122.30514064442","33.8541438987038","-116.947924069491","SHORT"}));
		sites.add(new RadarSite(new String[]{"HPX","Ft. Campbell","KY","39.20135226163","-89.9737965531783","34.2636691561612","-84.5872331653942","SHORT"}));
		sites.add(new RadarSite(new String[]{"HTX","N.E./Hytop","AL","37.3399419611151","-88.7123354825107","32.5132818048651","-83.4468880393289","SHORT"}));
		sites.add(new RadarSite(new String[]{"HWA","South Hawaii","HI","21.1882473754883","-157.852622680664","17.0001370239258","-153.283775024414","SHORT"}));
		sites.add(new RadarSite(new String[]{"ICT","Wichita","KS","40.1484257784757","-100.164606337114","35.1504857149991","-94.7123080860487","SHORT"}));
		sites.add(new RadarSite(new String[]{"ICX","Cedar City","UT","40.0833165532892","-115.580303982821","35.089603174383","-110.132616660378","SHORT"}));
		sites.add(new RadarSite(new String[]{"ILN","Wilmington/Cincinnati","OH","41.9763540510698","-86.6111737754128","36.854329514937","-81.0235106450861","SHORT"}));
		sites.add(new RadarSite(new String[]{"ILX","Central/Springfield","IL","42.7346280462092","-92.155928067294","37.5579617864436","-86.5086557839133","SHORT"}));
		sites.add(new RadarSite(new String[]{"IND","Indianapolis","IN","42.2749797196822","-89.0807651589134","37.1316691728072","-83.4698809259589","SHORT"}));
		sites.add(new RadarSite(new String[]{"INX","Shreck Farm/Tulsa","OK","38.6215773565119","-98.2334024325284","33.719508264715","-92.8856906960227","SHORT"}));
		sites.add(new RadarSite(new String[]{"IWA","Williams AFB/Phoenix","AZ","35.6516793684526","-114.247856209495","30.9177163557573","-109.083532922918","SHORT"}));
		sites.add(new RadarSite(new String[]{"IWX","Webster","IN","43.9899434731223","-88.5705514942516","38.7184743569114","-82.8198579129306","SHORT"}));
		sites.add(new RadarSite(new String[]{"JAX","Jacksonville","FL","32.7758527929133","-84.202586850253","28.1837965184992","-79.1930709145286","SHORT"}));
		sites.add(new RadarSite(new String[]{"JGX","Robins AFB","GA","35.0213189974698","-85.9110080094771","30.3201318636807","-80.7824402271618","SHORT"}));
		// The city text matches the DGX row exactly, though the state differs (KY here, MS there).
		// For these two entries, the code and the state are what tell them apart.
		sites.add(new RadarSite(new String[]{"JKL","Jackson/Brandon","KY","40.0833165532892","-86.0323074618253","35.089603174383","-80.5846201393821","SHORT"}));
		// The state field holds PR here and DC on the LWX row. That column therefore carries
		// region codes beyond the fifty states, as well as the spelt-out name on the GUA rows, and
		// should not be assumed to come from a fixed list of state abbreviations.
		sites.add(new RadarSite(new String[]{"JUA","San Juan","PR","20.1962610001998","-68.3465403053977","16.0321679826217","-63.8038933771307","SHORT"}));
		sites.add(new RadarSite(new String[]{"LBB","Lubbock","TX","36.0266383361816","-104.4027293396","31.2727168273925","-99.2166331481938","SHORT"}));
		sites.add(new RadarSite(new String[]{"LCH","Lake Charles","LA","32.4084840809215","-95.7074550836737","27.8331972156871","-90.7162330488726","SHORT"}));
		sites.add(new RadarSite(new String[]{"LIX","Slidell AP/New Orleans","LA","32.6254112174294","-92.3218246043812","28.0402519156716","-87.3198326388272","SHORT"}));
		sites.add(new RadarSite(new String[]{"LNX","North Platte","NE","44.613494942405","-103.473339496959","39.2928314902566","-97.6689793673425","SHORT"}));
		sites.add(new RadarSite(new String[]{"LOT","Chicago","IL","44.2448958934437","-90.9664136297053","38.9534835399281","-85.1939637895064","SHORT"}));
		sites.add(new RadarSite(new String[]{"LRX","Elko","NV","43.3463382374157","-119.646709234064","38.1241702686657","-113.9497987227","SHORT"}));
		sites.add(new RadarSite(new String[]{"LSX","St Charles City/St Louis","MO","41.2294187233665","-93.4438730274547","36.1593656227806","-87.9129060086337","SHORT"}));
		sites.add(new RadarSite(new String[]{"LTX","Shallotte/Wilmington","NC","36.370943589644","-81.0278809287331","31.5983758406206","-75.8214433843439","SHORT"}));
		sites.add(new RadarSite(new String[]{"LVX","Ft Knox/Louisville","KY","40.4802846596458","-88.6774545704235","35.4605855629661","-83.2014191922275","SHORT"}));
		sites.add(new RadarSite(new String[]{"LWX","Washington","DC","41.515232294256","-80.2495816317472","36.4255106145685","-74.697157981179","SHORT"}));
		sites.add(new RadarSite(new String[]{"LZK","Little Rock","AR","37.2421610745517","-94.8873040632768","32.4210703763095","-89.6279323924671","SHORT"}));
		sites.add(new RadarSite(new String[]{"MAF","Midland/Odessa","TX","34.2704645191539","-104.728439733332","29.6070581470836","-99.6410873274371","SHORT"}));
		sites.add(new RadarSite(new String[]{"MAX","Medford","OR","44.7416289034757","-125.618946852251","39.4106810274991","-119.803367351186","SHORT"}));
		sites.add(new RadarSite(new String[]{"MBX","Minot AFB","ND","51.3663834727894","-104.108180139715","45.4087876475941","-97.6089846940474","SHORT"}));
		sites.add(new RadarSite(new String[]{"MHX","Newport/Morehead City","NC","37.1804119456898","-79.4993913823908","32.362830768932","-74.2438482804732","SHORT"}));
		sites.add(new RadarSite(new String[]{"MKX","Sullivan Township/Milwaukee","WI","45.6666199701483","-91.495400057706","40.2595459955389","-85.5967739035867","SHORT"}));
		sites.add(new RadarSite(new String[]{"MLB","Melbourne","FL","30.3522920712558","-83.0972332624956","25.8655519589511","-78.202607685436","SHORT"}));
		sites.add(new RadarSite(new String[]{"MOB","Mobile","AL","32.9754694019664","-90.7456165521795","28.3741663013805","-85.7260131697221","SHORT"}));
		sites.add(new RadarSite(new String[]{"MPX","Minneapolis-St. Paul","MN","47.6341556757147","-96.6038163479892","42.0536960809882","-90.5160422446511","SHORT"}));
		sites.add(new RadarSite(new String[]{"MQT","Marquette","MI","49.4010603471236","-90.679448630593","43.6504805131392","-84.406088811701","SHORT"}));
		sites.add(new RadarSite(new String[]{"MRX","Knoxville","TN","38.6143565368652","-86.0711589050293","33.7127299499511","-80.7239299011231","SHORT"}));
		sites.add(new RadarSite(new String[]{"MSX","Pt Six Mtn/Missoula","MT","49.9383412863992","-117.147215381969","44.133104469993","-110.814229764071","SHORT"}));
		sites.add(new RadarSite(new String[]{"MTX","Promontory Pt/Salt Lake City","UT","43.8900741161","-115.313332117254","38.6263564647328","-109.571094679399","SHORT"}));
		sites.add(new RadarSite(new String[]{"MUX","Mt Umunhum/San Francisco","CA","39.6328919289329","-124.600569652211","34.668078696511","-119.184409762296","SHORT"}));
		sites.add(new RadarSite(new String[]{"MVX","Fargo","ND","50.4520865145597","-100.515393843217","44.593260830966","-94.1239476429329","SHORT"}));
		sites.add(new RadarSite(new String[]{"MXX","Carrville/Maxwell AFB","AL","34.8797163668546","-88.3460807939009","30.1857466402921","-83.2253865467418","SHORT"}));
		sites.add(new RadarSite(new String[]{"NKX","San Diego","CA","35.2717612110485","-119.608039953058","30.5576651417126","-114.465389695601","SHORT"}));
		sites.add(new RadarSite(new String[]{"NQA","Millington NAS/Memphis","TN","37.7662120333585","-92.5147229142623","32.9149699679288","-87.2224588428844","SHORT"}));
		sites.add(new RadarSite(new String[]{"OAX","Omaha","NE","43.9493732105602","-99.234840184992","38.6810474048961","-93.4875756697221","SHORT"}));
		sites.add(new RadarSite(new String[]{"OHX","Old Hickory Mt/Nashbille","TN","38.6958263466575","-89.2348541675915","33.7892559120872","-83.882231875333","SHORT"}));
		sites.add(new RadarSite(new String[]{"OKX","Brookhaven/New York City","NY","43.4772877779874","-75.7131071610884","38.2452015963468","-70.0053767811168","SHORT"}));
		sites.add(new RadarSite(new String[]{"OTX","Spokane","WA","50.6136386247115","-120.825727469704","44.7376773210006","-114.415587865656","SHORT"}));
		sites.add(new RadarSite(new String[]{"PAH","Paducah","KY","39.5430533530495","-91.4724703563343","34.5839316489479","-86.0625194064053","SHORT"}));
		sites.add(new RadarSite(new String[]{"PBZ","Coraopolis/Pittsburg","PA","43.129201410467","-83.0528360262784","37.9233298284357","-77.3737033913352","SHORT"}));
		sites.add(new RadarSite(new String[]{"PDT","Pendleton","OR","48.5177164528587","-121.936154063832","42.853989646218","-115.757543002042","SHORT"}));
		sites.add(new RadarSite(new String[]{"POE","Ft Polk","LA","33.4629077495228","-95.4940968877619","28.838685947765","-90.4494912858443","SHORT"}));
		sites.add(new RadarSite(new String[]{"PUX","Pueblo","CO","40.980986661044","-106.93267594771","35.9278250399502","-101.420135997426","SHORT"}));
		sites.add(new RadarSite(new String[]{"RAX","Triple West AP/Raleigh-Durham","NC","38.095868211226","-81.1422556235574","33.2252780012651","-75.8288844854182","SHORT"}));
		sites.add(new RadarSite(new String[]{"RGX","Virginia Peak/Reno","NV","42.3226946466619","-122.263634463224","37.1759508722478","-116.649004891136","SHORT"}));
		sites.add(new RadarSite(new String[]{"RIW","Riverton","WY","45.7689261280407","-111.42608957464","40.353230937611","-105.518058457808","SHORT"}));
		// Same city text as the CLX row. The state column (WV here, SC there) and the code
		// separate the two, which is why the code, not the city, is treated as the entry's
		// identifier.
		sites.add(new RadarSite(new String[]{"RLX","Charleston","WV","40.8278397577459","-84.4690588101474","35.7849930780584","-78.9677715232156","SHORT"}));
		sites.add(new RadarSite(new String[]{"RTX","Portland","OR","48.5429255814986","-126.049474723122","42.8767726273971","-119.868216955011","SHORT"}));
		sites.add(new RadarSite(new String[]{"SFX","Pocatello/Idaho Falls","ID","45.8106900301847","-115.636017469926","40.3914548006925","-109.724124492298","SHORT"}));
		sites.add(new RadarSite(new String[]{"SGF","Springfield","MO","39.7155134998668","-96.106426336115","34.7454512440074","-90.6845402388139","SHORT"}));
		sites.add(new RadarSite(new String[]{"SHV","Shreveport","LA","34.7914788679643","-96.3946404196999","30.1019952253862","-91.2788400823419","SHORT"}));
		sites.add(new RadarSite(new String[]{"SJT","San Angelo","TX","33.6841925256903","-103.015862246427","29.0493811243231","-97.9597043540264","SHORT"}));
		sites.add(new RadarSite(new String[]{"SOX","Santa Ana Mountains/March AFB","CA","36.1951786526767","-120.228680711226","31.4321629056064","-115.032663532604","SHORT"}));
		sites.add(new RadarSite(new String[]{"SRX","Western Arkansas/Ft. Smith","AR","37.7105966880105","-97.0019597972523","32.8625894858621","-91.7132246676358","SHORT"}));
		sites.add(new RadarSite(new String[]{"TBW","Ruskin/Tampa Bay","FL","29.9358683568781","-84.8360444918546","25.4660044652765","-79.9598293373802","SHORT"}));
		sites.add(new RadarSite(new String[]{"TFX","Great Falls","MT","50.3803084217418","-114.57127771551","44.5290510975231","-108.188087907271","SHORT"}));
		sites.add(new RadarSite(new String[]{"TLH","Tallahassee","FL","32.6878361441872","-86.8273838390003","28.0998234488747","-81.8222790804776","SHORT"}));
		sites.add(new RadarSite(new String[]{"TLX","Twin Lakes/Oklahoma City","OK","37.7538530661843","-99.9193311656605","32.9033281638406","-94.6278494540128","SHORT"}));
		sites.add(new RadarSite(new String[]{"TWX","Wabaunsee County/Topeka","KS","41.5380274824663","-99.0044512107156","36.4467188887163","-93.4502963811701","SHORT"}));
		sites.add(new RadarSite(new String[]{"TYX","FT Drum AFB/Montague","NY","46.4898513932662","-78.6628357765891","41.0121902604537","-72.6872054498846","SHORT"}));
		sites.add(new RadarSite(new String[]{"UDX","Rapid City","SD","46.8758487215909","-105.830383772417","41.3641299715909","-99.8175996815079","SHORT"}));
		sites.add(new RadarSite(new String[]{"UEX","Grand Island","NE","42.9111146406694","-101.268010781028","37.7214478926225","-95.606556146795","SHORT"}));
		sites.add(new RadarSite(new String[]{"VAX","Moody AFB","GA","33.1915017977628","-85.5131099076705","28.5801126376065","-80.4825035511364","SHORT"}));
		sites.add(new RadarSite(new String[]{"VBX","Vandenberg AFB","CA","37.2442247147994","-123.021373221657","32.4230119462447","-117.761868383234","SHORT"}));
		sites.add(new RadarSite(new String[]{"VNX","Vance AFB","OK","39.2054757274281","-100.816924188787","34.2675484813343","-95.4300944657756","SHORT"}));
		sites.add(new RadarSite(new String[]{"VTX","Sulphur Mtn/Los Angeles","CA","36.8059155273438","-121.790942840576","32.0093609619141","-116.558337860107","SHORT"}));
		sites.add(new RadarSite(new String[]{"VWX","Evansville","IN","40.7750704539906","-90.4681305486506","35.7357638133656","-84.9707051225142","SHORT"}));
		// Last SHORT entry. The list has now reached 155 sites in alphabetical code order. The
		// LONG block that follows starts again at ABC, so each LONG entry sits exactly 155
		// positions after the SHORT entry with the same code.
		sites.add(new RadarSite(new String[]{"YUX","Yuma","AZ","34.8366199146618","-117.210881597346","30.1448474537243","-112.092584367232","SHORT"}));
		// First LONG entry, paired with the first SHORT entry by code. Its box is 64.785727 -
		// 56.785977 = 7.99975 degrees of latitude by -157.503357 - (-166.230357) = 8.727 degrees
		// of longitude. For ABC that is slightly smaller than the SHORT box of about 8.10 by 8.84
		// degrees. The type string alone does not say which of a site's two boxes is larger. LONG
		// coordinates are written with at most six decimals.
		sites.add(new RadarSite(new String[]{"ABC","Bethel","AK","64.785727","-166.230357","56.785977","-157.503357","LONG"}));
		// The same 7.99975 by 8.727 degree span again: 49.448729 - 41.448979 and -94.042366 -
		// (-102.769366). Here the LONG box is larger than ABR's SHORT box of 5.64 by 6.15 degrees.
		// LONG rows checked this way (ABC, ABR, GUA, YUX) all share this one size, unlike the
		// varying SHORT boxes.
		sites.add(new RadarSite(new String[]{"ABR","Aberdeen","SD","49.448729","-102.769366","41.448979","-94.042366","LONG"}));
		sites.add(new RadarSite(new String[]{"ABX","La Mesita Negra/Albuquerque","NM","39.142728","-111.179362","31.142978","-102.452362","LONG"}));
		sites.add(new RadarSite(new String[]{"ACG","Sitka","AK","60.845728","-139.884364","52.845978","-131.157364","LONG"}));
		sites.add(new RadarSite(new String[]{"AEC","Nome","AK","68.504728","-169.649363","60.504978","-160.922363","LONG"}));
		sites.add(new RadarSite(new String[]{"AHG","Anchorage/Kenei","AK","64.718729","-155.705363","56.718979","-146.978363","LONG"}));
		sites.add(new RadarSite(new String[]{"AIH","Middleton Islands","AK","63.454729","-150.657359","55.454979","-141.930359","LONG"}));
		sites.add(new RadarSite(new String[]{"AKC","King Salmon","AK","62.672728","-160.983363","54.672978","-152.256363","LONG"}));
		sites.add(new RadarSite(new String[]{"AKQ","Wakefield/Norfolk-Richmond","VA","40.976728","-81.364367","32.976978","-72.637367","LONG"}));
		sites.add(new RadarSite(new String[]{"AMA","Amarillo","TX","39.225729","-106.065363","31.225979","-97.338363","LONG"}));
		sites.add(new RadarSite(new String[]{"AMX","Miami","FL","29.603727","-84.769366","21.603977","-76.042366","LONG"}));
		// The southeast latitude is written with five decimals while the northwest one has six
		// plus a trailing zero. The span still works out to 69.028730 - 61.02898 = 7.99975
		// degrees, the same as other LONG rows.
		sites.add(new RadarSite(new String[]{"APD","Fairbanks","AK","69.028730","-151.855357","61.02898","-143.128357","LONG"}));
		sites.add(new RadarSite(new String[]{"APX","Alpena/Gaylord","MI","48.899729","-89.076364","40.899979","-80.349364","LONG"}));
		sites.add(new RadarSite(new String[]{"ARX","LaCrosse","WI","47.815729","-95.547366","39.815979","-86.820366","LONG"}));
		sites.add(new RadarSite(new String[]{"ATX","Everett/Seattle-Tacoma","WA","52.187727","-126.850367","44.187977","-118.123367","LONG"}));
		sites.add(new RadarSite(new String[]{"BBX","Beale AFB","CA","43.488726","-125.988367","35.488976","-117.261367","LONG"}));
		sites.add(new RadarSite(new String[]{"BGM","Binghamton","NY","46.193727","-80.341364","38.193977","-71.614364","LONG"}));
		sites.add(new RadarSite(new String[]{"BHX","Eureka","CA","44.491728","-128.647364","36.491978","-119.920364","LONG"}));
		sites.add(new RadarSite(new String[]{"BIS","Bismark","ND","50.763727","-105.116366","42.763977","-96.389366","LONG"}));
		sites.add(new RadarSite(new String[]{"BLX","Billings","MT","49.846727","-112.962366","41.846977","-104.235366","LONG"}));
		// -91.126360 keeps a trailing zero while -82.39936 drops one, so LONG coordinate strings
		// do not have a fixed width or number of decimals. As numbers they still give the usual
		// width: -82.39936 - (-91.12636) = 8.727 degrees.
		sites.add(new RadarSite(new String[]{"BMX","Shelby County AP/Birmingham","AL","37.164728","-91.126360","29.164978","-82.39936","LONG"}));
		sites.add(new RadarSite(new String[]{"BOX","Taunton/Boston","MA","45.948728","-75.494364","37.948978","-66.767364","LONG"}));
		sites.add(new RadarSite(new String[]{"BRO","Brownsville","TX","29.908727","-101.775362","21.908977","-93.048362","LONG"}));
		sites.add(new RadarSite(new String[]{"BUF","Buffalo","NY","46.941728","-83.093363","38.941978","-74.366363","LONG"}));
		sites.add(new RadarSite(new String[]{"BYX","Key West","FL","28.589727","-86.059367","20.589977","-77.332367","LONG"}));
		sites.add(new RadarSite(new String[]{"CAE","Columbia","SC","37.941729","-85.475367","29.941979","-76.748367","LONG"}));
		sites.add(new RadarSite(new String[]{"CBW","Caribou/Loring AFB","ME","50.031729","-72.163363","42.031979","-63.436363","LONG"}));
		sites.add(new RadarSite(new String[]{"CBX","Boise","ID","47.483728","-120.590365","39.483978","-111.863365","LONG"}));
		sites.add(new RadarSite(new String[]{"CCX","Moshannon St Forest/State College","PA","44.915728","-82.360361","36.915978","-73.633361","LONG"}));
		sites.add(new RadarSite(new String[]{"CLE","Cleveland","OH","45.405725","-86.216364","37.405975","-77.489364","LONG"}));
		sites.add(new RadarSite(new String[]{"CLX","Charleston","SC","36.647726","-85.398363","28.647976","-76.671363","LONG"}));
		sites.add(new RadarSite(new String[]{"CRP","Corpus Christi","TX","31.776728","-101.867365","23.776978","-93.140365","LONG"}));
		sites.add(new RadarSite(new String[]{"CXX","Burlington","VT","48.503729","-77.522364","40.503979","-68.795364","LONG"}));
		sites.add(new RadarSite(new String[]{"CYS","Cheyenne","WY","45.144728","-109.162363","37.144978","-100.435363","LONG"}));
		sites.add(new RadarSite(new String[]{"DAX","McClellan AFB/Sacramento","CA","42.493727","-126.033366","34.493977","-117.306366","LONG"}));
		sites.add(new RadarSite(new String[]{"DDC","Dodge City","KS","41.753729","-104.324366","33.753979","-95.597366","LONG"}));
		sites.add(new RadarSite(new String[]{"DFX","Bracketville/Laughlin AFB","TX","33.265728","-104.636362","25.265978","-95.909362","LONG"}));
		sites.add(new RadarSite(new String[]{"DGX","Jackson/Brandon","MS","36.272726","-94.340365","28.272976","-85.613365","LONG"}));
		sites.add(new RadarSite(new String[]{"DIX","Fort Dix","PA","43.939725","-78.767367","35.939975","-70.040367","LONG"}));
		sites.add(new RadarSite(new String[]{"DLH","Duluth","MN","50.829729","-96.566363","42.829979","-87.839363","LONG"}));
		sites.add(new RadarSite(new String[]{"DMX","Acorn Valley/Des Moines","IA","45.723726","-98.079363","37.723976","-89.352363","LONG"}));
		sites.add(new RadarSite(new String[]{"DOX","Dover AFB","DE","42.818727","-79.796366","34.818977","-71.069366","LONG"}));
		sites.add(new RadarSite(new String[]{"DTX","Pontiac/Detroit","MI","46.692728","-87.828364","38.692978","-79.101364","LONG"}));
		sites.add(new RadarSite(new String[]{"DVN","Davenort/Quad Cities","IA","45.604727","-94.937365","37.604977","-86.210365","LONG"}));
		sites.add(new RadarSite(new String[]{"DYX","Moran/Dyess AFB","TX","36.530725","-103.610361","28.530975","-94.883361","LONG"}));
		sites.add(new RadarSite(new String[]{"EAX","Pleasant Hill/KC","MO","42.802729","-98.620364","34.802979","-89.893364","LONG"}));
		sites.add(new RadarSite(new String[]{"EMX","Tucson","AZ","35.886726","-114.986361","27.886976","-106.259361","LONG"}));
		sites.add(new RadarSite(new String[]{"ENX","East Berne/Albany","NY","46.578726","-78.420367","38.578976","-69.693367","LONG"}));
		sites.add(new RadarSite(new String[]{"EOX","Ft. Rucker","AL","35.452726","-89.815363","27.452976","-81.088363","LONG"}));
		sites.add(new RadarSite(new String[]{"EPZ","El Paso","TX","35.865726","-111.054362","27.865976","-102.327362","LONG"}));
		sites.add(new RadarSite(new String[]{"ESX","Las Vegas","NV","39.693727","-119.247362","31.693977","-110.520362","LONG"}));
		sites.add(new RadarSite(new String[]{"EVX","Red Bay/Eglin AFB","FL","34.556726","-90.277361","26.556976","-81.550361","LONG"}));
		sites.add(new RadarSite(new String[]{"EWX","New Braunfels AP/ Austin-San Antonio","TX","33.696728","-102.384364","25.696978","-93.657364","LONG"}));
		sites.add(new RadarSite(new String[]{"EYX","Edwards AFB","CA","39.090727","-121.916361","31.090977","-113.189361","LONG"}));
		sites.add(new RadarSite(new String[]{"FCX","Roanoke","VA","41.016726","-84.630366","33.016976","-75.903366","LONG"}));
		sites.add(new RadarSite(new String[]{"FDR","Frederick","OK","38.354727","-103.332362","30.354977","-94.605362","LONG"}));
		sites.add(new RadarSite(new String[]{"FDX","Field Village/Cannon AFB","NM","38.627726","-107.985361","30.627976","-99.258361","LONG"}));
		sites.add(new RadarSite(new String[]{"FFC","Peach Tree City/Atlanta","GA","37.355926","-88.922366","29.356176","-80.195366","LONG"}));
		sites.add(new RadarSite(new String[]{"FSD","Sioux Falls","SD","47.580729","-101.085360","39.580979","-92.35836","LONG"}));
		sites.add(new RadarSite(new String[]{"FSX","Flagstaff","AZ","38.566729","-115.553362","30.566979","-106.826362","LONG"}));
		sites.add(new RadarSite(new String[]{"FTG","Front Range AP/Denver","CO","43.778727","-108.901362","35.778977","-100.174362","LONG"}));
		sites.add(new RadarSite(new String[]{"FWS","Spinks AP/Dallas-Ft Worth","TX","36.565729","-101.659365","28.565979","-92.932365","LONG"}));
		sites.add(new RadarSite(new String[]{"GGW","Glasgow","MT","52.198729","-110.980364","44.198979","-102.253364","LONG"}));
		sites.add(new RadarSite(new String[]{"GJX","Grand Junction","CO","43.054728","-112.569361","35.054978","-103.842361","LONG"}));
		sites.add(new RadarSite(new String[]{"GLD","Goodland","KS","43.358728","-106.056360","35.358978","-97.32936","LONG"}));
		sites.add(new RadarSite(new String[]{"GRB","Green Bay","WI","48.490728","-92.467364","40.490978","-83.740364","LONG"}));
		sites.add(new RadarSite(new String[]{"GRK","Central Texas","TX","34.714727","-101.739367","26.714977","-93.012367","LONG"}));
		sites.add(new RadarSite(new String[]{"GRR","Grand Rapids/Muskegon","MI","46.886728","-89.901362","38.886978","-81.174362","LONG"}));
		sites.add(new RadarSite(new String[]{"GSP","Greenville/Spartanburg","SC","38.875727","-86.576365","30.875977","-77.849365","LONG"}));
		// LONG counterpart of the Guam row. Longitude runs from 140.454641 to 149.181641, the same
		// 8.727-degree width as other LONG boxes, and stays east-positive without crossing the
		// 180th meridian. Latitude runs from 17.448728 down to 9.448978, the usual 7.99975
		// degrees. The LONG box fully contains the SHORT one (142.595 to 147.034, 15.487 to
		// 11.418).
		sites.add(new RadarSite(new String[]{"GUA","Andersen AFB","Guam","17.448728","140.454641","9.448978","149.181641","LONG"}));
		sites.add(new RadarSite(new String[]{"GWX","Columbus AFB","MS","37.889727","-92.685366","29.889977","-83.958366","LONG"}));
		sites.add(new RadarSite(new String[]{"GYX","Gray/Portland","ME","47.883726","-74.613367","39.883976","-65.886367","LONG"}));
		sites.add(new RadarSite(new String[]{"HDX","Holloman AFB","NM","37.068727","-110.478365","29.068977","-101.751365","LONG"}));
		sites.add(new RadarSite(new String[]{"HGX","League City/Houston","TX","33.464727","-99.435366","25.464977","-90.708366","LONG"}));
		sites.add(new RadarSite(new String[]{"HKI","South Kauai","HI","25.889727","-163.911356","17.889977","-155.184356","LONG"}));
		sites.add(new RadarSite(new String[]{"HKM","Kohala","HI","24.121726","-160.137369","16.121976","-151.410369","LONG"}));
		sites.add(new RadarSite(new String[]{"HMO","Molokai","HI","25.128727","-161.539362","17.128977","-152.812362","LONG"}));
		sites.add(new RadarSite(new String[]{"HNX","Hansford AP/San Joaquin Valley","CA","40.306726","-123.987360","32.306976","-115.26036","LONG"}));
		sites.add(new RadarSite(new String[]{"HPX","Ft. Campbell","KY","40.729727","-91.641367","32.729977","-82.914367","LONG"}));
		sites.add(new RadarSite(new String[]{"HTX","N.E./Hytop","AL","38.923727","-90.440363","30.923977","-81.713363","LONG"}));
		sites.add(new RadarSite(new String[]{"HWA","South Hawaii","HI","23.090727","-159.928370","15.090977","-151.20137","LONG"}));
		sites.add(new RadarSite(new String[]{"ICT","Wichita","KS","41.646727","-101.799364","33.646977","-93.072364","LONG"}));
		sites.add(new RadarSite(new String[]{"ICX","Cedar City","UT","41.583727","-117.217364","33.583977","-108.490364","LONG"}));
		sites.add(new RadarSite(new String[]{"ILN","Wilmington/Cincinnati","OH","43.412725","-88.178362","35.412975","-79.451362","LONG"}));
		sites.add(new RadarSite(new String[]{"ILX","Central/Springfield","IL","44.143728","-93.693362","36.143978","-84.966362","LONG"}));
		sites.add(new RadarSite(new String[]{"IND","Indianapolis","IN","43.700727","-90.636362","35.700977","-81.909362","LONG"}));
		sites.add(new RadarSite(new String[]{"INX","Shreck Farm/Tulsa","OK","40.167727","-99.920367","32.167977","-91.193367","LONG"}));
		sites.add(new RadarSite(new String[]{"IWA","Williams AFB/Phoenix","AZ","37.281729","-116.026362","29.281979","-107.299362","LONG"}));
		sites.add(new RadarSite(new String[]{"IWX","Webster","IN","45.351728","-90.056361","37.351978","-81.329361","LONG"}));
		sites.add(new RadarSite(new String[]{"JAX","Jacksonville","FL","34.476727","-86.058367","26.476977","-77.331367","LONG"}));
		sites.add(new RadarSite(new String[]{"JGX","Robins AFB","GA","36.667727","-87.707362","28.667977","-78.980362","LONG"}));
		sites.add(new RadarSite(new String[]{"JKL","Jackson/Brandon","KY","41.583727","-87.669367","33.583977","-78.942367","LONG"}));
		sites.add(new RadarSite(new String[]{"JUA","San Juan","PR","22.110727","-70.435366","14.110977","-61.708366","LONG"}));
		sites.add(new RadarSite(new String[]{"LBB","Lubbock","TX","37.646727","-106.170366","29.646977","-97.443366","LONG"}));
		sites.add(new RadarSite(new String[]{"LCH","Lake Charles","LA","34.117727","-97.572367","26.117977","-88.845367","LONG"}));
		sites.add(new RadarSite(new String[]{"LIX","Slidell AP/New Orleans","LA","34.329727","-94.181361","26.329977","-85.454361","LONG"}));
		sites.add(new RadarSite(new String[]{"LNX","North Platte","NE","45.950727","-104.932360","37.950977","-96.20536","LONG"}));
		sites.add(new RadarSite(new String[]{"LOT","Chicago","IL","45.596727","-92.441363","37.596977","-83.714363","LONG"}));
		sites.add(new RadarSite(new String[]{"LRX","Elko","NV","44.732729","-121.159365","36.732979","-112.432365","LONG"}));
		sites.add(new RadarSite(new String[]{"LSX","St Charles City/St Louis","MO","42.691729","-95.039362","34.691979","-86.312362","LONG"}));
		sites.add(new RadarSite(new String[]{"LTX","Shallotte/Wilmington","NC","37.981726","-82.785364","29.981976","-74.058364","LONG"}));
		sites.add(new RadarSite(new String[]{"LVX","Ft Knox/Louisville","KY","41.967726","-90.300364","33.967976","-81.573364","LONG"}));
		sites.add(new RadarSite(new String[]{"LWX","Washington","DC","42.967726","-81.834360","34.967976","-73.10736","LONG"}));
		sites.add(new RadarSite(new String[]{"LZK","Little Rock","AR","38.828726","-96.618365","30.828976","-87.891365","LONG"}));
		sites.add(new RadarSite(new String[]{"MAF","Midland/Odessa","TX","35.935728","-106.545367","27.935978","-97.818367","LONG"}));
		sites.add(new RadarSite(new String[]{"MAX","Medford","OR","46.073729","-127.072367","38.073979","-118.345367","LONG"}));
		sites.add(new RadarSite(new String[]{"MBX","Minot AFB","ND","52.385729","-105.220362","44.385979","-96.493362","LONG"}));
		sites.add(new RadarSite(new String[]{"MHX","Newport/Morehead City","NC","38.768728","-81.232363","30.768978","-72.505363","LONG"}));
		sites.add(new RadarSite(new String[]{"MKX","Sullivan Township/Milwaukee","WI","46.960725","-92.907366","38.960975","-84.180366","LONG"}));
		sites.add(new RadarSite(new String[]{"MLB","Melbourne","FL","32.105728","-85.010363","24.105978","-76.283363","LONG"}));
		sites.add(new RadarSite(new String[]{"MOB","Mobile","AL","34.671728","-92.596362","26.671978","-83.869362","LONG"}));
		sites.add(new RadarSite(new String[]{"MPX","Minneapolis-St. Paul","MN","48.841726","-97.921366","40.841976","-89.194366","LONG"}));
		sites.add(new RadarSite(new String[]{"MQT","Marquette","MI","50.523726","-91.904360","42.523976","-83.17736","LONG"}));
		sites.add(new RadarSite(new String[]{"MRX","Knoxville","TN","40.160727","-87.758364","32.160977","-79.031364","LONG"}));
		sites.add(new RadarSite(new String[]{"MSX","Pt Six Mtn/Missoula","MT","51.033728","-118.342364","43.033978","-109.615364","LONG"}));
		sites.add(new RadarSite(new String[]{"MTX","Promontory Pt/Salt Lake City","UT","45.255728","-116.803362","37.255978","-108.076362","LONG"}));
		sites.add(new RadarSite(new String[]{"MUX","Mt Umunhum/San Francisco","CA","41.147726","-126.253367","33.147976","-117.526367","LONG"}));
		sites.add(new RadarSite(new String[]{"MVX","Fargo","ND","51.520727","-101.681361","43.520977","-92.954361","LONG"}));
		sites.add(new RadarSite(new String[]{"MXX","Carrville/Maxwell AFB","AL","36.529726","-90.146365","28.529976","-81.419365","LONG"}));
		sites.add(new RadarSite(new String[]{"NKX","San Diego","CA","36.911726","-121.397364","28.911976","-112.670364","LONG"}));
		sites.add(new RadarSite(new String[]{"NQA","Millington NAS/Memphis","TN","39.337728","-94.229365","31.337978","-85.502365","LONG"}));
		sites.add(new RadarSite(new String[]{"OAX","Omaha","NE","45.312727","-100.722361","37.312977","-91.995361","LONG"}));
		sites.add(new RadarSite(new String[]{"OHX","Old Hickory Mt/Nashbille","TN","40.239729","-90.919367","32.239979","-82.192367","LONG"}));
		sites.add(new RadarSite(new String[]{"OKX","Brookhaven/New York City","NY","44.858728","-77.220362","36.858978","-68.493362","LONG"}));
		sites.add(new RadarSite(new String[]{"OTX","Spokane","WA","51.673727","-121.982363","43.673977","-113.255363","LONG"}));
		sites.add(new RadarSite(new String[]{"PAH","Paducah","KY","41.060728","-93.128367","33.060978","-84.401367","LONG"}));
		sites.add(new RadarSite(new String[]{"PBZ","Coraopolis/Pittsburg","PA","44.523726","-84.574366","36.523976","-75.847366","LONG"}));
		sites.add(new RadarSite(new String[]{"PDT","Pendleton","OR","49.683729","-123.208361","41.683979","-114.481361","LONG"}));
		sites.add(new RadarSite(new String[]{"POE","Ft Polk","LA","35.147728","-97.332362","27.147978","-88.605362","LONG"}));
		sites.add(new RadarSite(new String[]{"PUX","Pueblo","CO","42.451727","-108.537363","34.451977","-99.810363","LONG"}));
		sites.add(new RadarSite(new String[]{"RAX","Triple West AP/Raleigh-Durham","NC","39.657728","-82.846362","31.657978","-74.119362","LONG"}));
		sites.add(new RadarSite(new String[]{"RGX","Virginia Peak/Reno","NV","43.746729","-123.817362","35.746979","-115.090362","LONG"}));
		sites.add(new RadarSite(new String[]{"RIW","Riverton","WY","47.058729","-112.833361","39.058979","-104.106361","LONG"}));
		sites.add(new RadarSite(new String[]{"RLX","Charleston","WV","42.303728","-86.079363","34.303978","-77.352363","LONG"}));
		sites.add(new RadarSite(new String[]{"RTX","Portland","OR","49.707727","-127.320361","41.707977","-118.593361","LONG"}));
		sites.add(new RadarSite(new String[]{"SFX","Pocatello/Idaho Falls","ID","47.098726","-117.041361","39.098976","-108.314361","LONG"}));
		sites.add(new RadarSite(new String[]{"SGF","Springfield","MO","41.227728","-97.756365","33.227978","-89.029365","LONG"}));
		sites.add(new RadarSite(new String[]{"SHV","Shreveport","LA","36.443727","-98.197367","28.443977","-89.470367","LONG"}));
		sites.add(new RadarSite(new String[]{"SJT","San Angelo","TX","35.363728","-104.848360","27.363978","-96.12136","LONG"}));
		sites.add(new RadarSite(new String[]{"SOX","Santa Ana Mountains/March AFB","CA","37.810728","-121.991366","29.810978","-113.264366","LONG"}));
		sites.add(new RadarSite(new String[]{"SRX","Western Arkansas/Ft. Smith","AR","39.283728","-98.718363","31.283978","-89.991363","LONG"}));
		sites.add(new RadarSite(new String[]{"TBW","Ruskin/Tampa Bay","FL","31.697727","-86.758364","23.697977","-78.031364","LONG"}));
		sites.add(new RadarSite(new String[]{"TFX","Great Falls","MT","51.452726","-115.741366","43.452976","-107.014366","LONG"}));
		sites.add(new RadarSite(new String[]{"TLH","Tallahassee","FL","34.390728","-88.685366","26.390978","-79.958366","LONG"}));
		sites.add(new RadarSite(new String[]{"TLX","Twin Lakes/Oklahoma City","OK","39.325727","-101.634364","31.325977","-92.907364","LONG"}));
		sites.add(new RadarSite(new String[]{"TWX","Wabaunsee County/Topeka","KS","42.989729","-100.588366","34.989979","-91.861366","LONG"}));
		sites.add(new RadarSite(new String[]{"TYX","FT Drum AFB/Montague","NY","47.748728","-80.036364","39.748978","-71.309364","LONG"}));
		sites.add(new RadarSite(new String[]{"UDX","Rapid City","SD","48.117727","-107.185366","40.117977","-98.458366","LONG"}));
		sites.add(new RadarSite(new String[]{"UEX","Grand Island","NE","44.313726","-102.798365","36.313976","-94.071365","LONG"}));
		sites.add(new RadarSite(new String[]{"VAX","Moody AFB","GA","34.882727","-87.358363","26.882977","-78.631363","LONG"}));
		sites.add(new RadarSite(new String[]{"VBX","Vandenberg AFB","CA","38.830729","-124.752367","30.830979","-116.025367","LONG"}));
		sites.add(new RadarSite(new String[]{"VNX","Vance AFB","OK","40.733728","-102.484362","32.733978","-93.757362","LONG"}));
		sites.add(new RadarSite(new String[]{"VTX","Sulphur Mtn/Los Angeles","CA","38.404726","-123.535364","30.404976","-114.808364","LONG"}));
		sites.add(new RadarSite(new String[]{"VWX","Evansville","IN","42.252726","-92.080363","34.252976","-83.353363","LONG"}));
		// Final entry, bringing the list to 310 sites. The static block ends here, so once class
		// initialization finishes the list is complete and initializeDatabase can use it.
		sites.add(new RadarSite(new String[]{"YUX","Yuma","AZ","36.487726","-119.012362","28.487976","-110.285362","LONG"}));
	}

	/**
	 * Precondition: db must be writable and must already hold a radar_site table with the eight
	 * columns named below, because this method creates nothing. It neither clears the table nor
	 * looks for existing rows, so a second call offers all 310 rows again. Whether that duplicates
	 * them or fails depends on the table's constraints. No transaction is started here, so each
	 * insert commits on its own unless the caller already has one open, in which case all rows
	 * share the caller's outcome.
	 */
	public static void initializeDatabase(SQLiteDatabase db) {
		// The for-each uses the ArrayList iterator, so rows reach the table SHORT block first and
		// LONG block second, each in alphabetical code order. Changing the list while this loop
		// runs would make the iterator throw ConcurrentModificationException, and no code here
		// does that.
		for (RadarSite site : sites) {
			// A new ContentValues for each site means one row's keys and values never carry into
			// the next insert. Every row is built from exactly the eight keys put below.
			ContentValues values = new ContentValues();
			// Keys must match the column names of radar_site exactly. A key the table lacks makes
			// the insert for that row fail. The code column, together with type_txt, is what
			// separates the SHORT and LONG rows stored for the same site.
			values.put("code_txt", site.getCode());
			values.put("city_txt", site.getCity());
			values.put("state_txt", site.getState());
			// The four corner values are put as the RadarSite getters return them. For the first
			// entry, northwest_latitude_txt gets the value built from 64.8361260708896 and, below,
			// southeast_longitude_txt the value built from -157.447910572399. Keeping getter and
			// column paired in this order stops latitude and longitude, or the two corners, from
			// being swapped in the stored box.
			values.put("northwest_latitude_txt", site.getNorthwestLatitude());
			values.put("northwest_longitude_txt", site.getNorthwestLongitude());
			values.put("southeast_latitude_txt", site.getSoutheastLatitude());
			values.put("southeast_longitude_txt", site.getSoutheastLongitude());
			// Receives SHORT or LONG, the only two type strings in the list. Readers of the table
			// can use it to choose between a site's two boxes.
			values.put("type_txt", site.getType());
			// SQLiteDatabase.insert reports an error by returning -1 rather than throwing. The
			// return value is not read here, so a row that fails, for example on a constraint, is
			// left out and the loop continues with the next site. The null second argument is the
			// nullColumnHack, which has no effect here because values always holds eight entries.
			db.insert("radar_site", null, values);
		}
	}
}
