/*
 * Collects two names and two ages and sends them to the loading activity. Each name box suggests
 * entries from a fixed list. The Test button checks both names before it starts that screen and
 * closes this one. The exit and info icons each open a dialog. onCreate must run initViews before
 * anything else, because exitApp, showInfo and the Test listener all use the view fields it
 * assigns.
 */
package com.pridalor.sevgitesti;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import maes.tech.intentanim.CustomIntent;

public class MainActivity extends AppCompatActivity {

    /**
     * These view fields stay null until initViews binds them to the activity_main layout, so they
     * must not be touched before that call.
     */
    private AutoCompleteTextView edtMan, edtWoman;
    private ElegantNumberButton manDate, womanDate;
    private Button testbtn, exitBtn;
    private ImageView infoBtn;
    /**
     * Matches the empty string and strings made only of digits: "" and "123" match, "Ali1" and
     * "Ali" do not.
     */
    String regexStr = "^[0-9]*$";
    /**
     * Ages are kept as the strings that ElegantNumberButton.getNumber returns, and they travel on
     * in that form as intent extras.
     */
    String man_age, woman_age;

    /**
     * Suggestion source for the man's name box; the box still accepts any text, including names
     * not in this list.
     */
    private final String[] man_names = {"Abbos", "Abduboriy", "Abdulaziz", "Abdumavlon", "Abdulhamid", "Abdurazzoq", "Abduvohid", "Abror", "Abubakr", "Ahad", "Ahmad", "Ahror", "Akmal", "Akbar", "Akrom", "Alijon", "Alibek", "Amirbek", "Arslon", "Asilbek", "Asadulla", "Asadbek", "Asqar", "Azimbek", "Azizbek", "Azamat", "Azizshoh", "Bahodir", "Bahriddin", "Bahrom", "Bakir", "Baxtiyor", "Behzod", "Behruz", "Bekzod", "Bilol", "Biloliddin", "Bunyod", "Dadash", "Damin", "Dadaxon", "Damir", "Davlatbek", "Davron", "Dilmurod", "Dilniyoz", "Diyor", "Elbek", "Egamberdi", "Eldor", "Elmurod", "Elyor", "Ergash", "Fahriddin", "Farhod", "Farrux", "Fozil", "Feruzbek", "Firdavs", "Gulboy", "Hakim", "Habib", "Hamid", "Hamdam", "Hasan", "Hojiakbar", "Holmurod", "Hojiboy", "Hojimurod", "Hoshim", "Humoyiddin", "Hotam", "Husan", "Husniddin", "Ibrat", "Ibrohim", "Ikrom", "Ilhom", "Imom", "Ilyos", "Iqbol", "Imron", "Isfandiyor", "Iskandarbek", "Ismoil", "Islom", "Iskandar", "Izzat", "Isroil", "Ja'far", "Jabbor", "Jahongir", "Jasur", "Jaloliddin", "Jamol", "Jamshid", "Jalil", "Jalol", "Jamolxon", "Javohir", "Javlon", "Jo\u2018rabek", "Karimbek", "Kamron", "Kamol", "Komil", "Latifxon", "Laziz", "Lutfiddin", "Lutfulla", "Ma'ruf", "Ma'mur", "", "Madiyor", "Mardon", "Mehroj", "Merdan", "Mirabror", "Miraziz", "Mirfayz", "Mirfozil", "Mirjamol", "Mirjalil", "Mirkamol", "Mirkomil", "Mirsaid", "Mirzabek", "Mirziyod", "Mirzohid", "Mo'min", "Muhammad", "Muhammadahmad", "Muhammadali", "Muhammadiso", "Muhammadjon", "Muhammadkarim", "Muhammadrazzoq", "Muhammadrizo", "Murod", "Mustafo", "Muxriddin", "Muzaffar", "Najmiddin", "Najot", "Navro'zbek", "Nazar", "Niyoz", "Nizom", "Nizomiddin", "Nodir", "Normuhammad", "Nodirshoh", "Normat", "Nosir", "Nozim", "Nurbek", "Nurjahon", "Nurahmad", "Nuriddin", "Nurmuhammad", "Odil", "Obid", "Og'abek", "Olim", "Oloviddin", "Olmos", "Omonjon", "Ortiq", "Otabek", "Ozodbek", "Pirimqul", "Parvez", "Qahramon", "Qayum", "Qilich", "Qobil", "Qodir", "Qurbon", "Quvonchbek", "Rahim", "Rahmatilla", "Rahmonbek", "Rashid", "Rasulbek", "Ramziddin", "Rustam", "Sa'dulla", "Sadriddin", "Said", "Saidazim", "Saidali", "Saidakbar", "Saidbek", "Saidolim", "Saloh", "Salimxon", "Saman", "Samandar", "Samir", "Sa'natbek", "Sanjarbek", "Sardor", "Sarvar", "Sattor", "Sayfiddin", "Sayfulla", "Sirojiddin", "Sobit", "Sodiq", "Sohib", "Sultonbek", "Suhrob", "Temirbek", "Tojmurod", "Tursunxo\u2018ja", "Tursunali", "Tursunboy", "Ulug\u2018bek", "Ubaydulla", "Umarbek", "Umid", "Usmon", "Vasil", "Vahob", "Vohib", "Vohid", "Vosit", "Xalil", "Xayrulla", "Xojiakbar", "Xojimurod", "Xotam", "Xudoyberdi", "Xushnud", "Xurshid", "Xumoyun", "Xusniddin", "Yakzon", "Yashin", "Yahyo", "Yamin", "Yodgor", "Yorqin", "Yoqub", "Yunus", "Zamir", "Zafar", "Zikir", "Zayniddin", "Ziyodbek", "Ziyoviddin", "Ziyod", "Zokir", "Ziyodulla", "Zohirshox", "Zoid", "Zoirjon", "Zufarxo'ja", "Zohid", "O'ktam", "G'affor", "G'iyos", "G'olib", "G'oyibnazar", "G'ulom", "Shahriddin", "Shahboz", "Shahram", "Shahzod", "Shahriyor", "Shamsuddin", "Sharif", "Sharof", "Sharifboy", "Shavkat", "Sherali", "Shermuhammad", "Sherbek", "Sherzod", "Shohjahon", "Shodiyor", "Shohruz", "Shokir", "Shoislom", "Shomansur", "Shuhrat", "Shukrullo"};
    /**
     * Suggestion source for the woman's name box, with the same free-text behaviour as the man's
     * list.
     */
    private String[] woman_names = {"Adolat", "Adelya", "Afruza", "Afsona", "Alina", "Alfiya", "Aliya", "Asalgul", "Asal", "Asalxon", "Aynura", "Aziza", "Bahoroy", "Barno", "Bahora", "Baxtigul", "Baxtiniso", "Begoyim", "Bibiniso", "Bibisora", "Bibigul", "Bibinur", "Binafsha", "Billura", "Bonu", "Dilfuza", "Dildora", "Dilafro'z", "Dilbar", "Dilhayo", "Dilobar", "Dilso'z", "Dilrabo", "Dilnoza", "Dilnura", "Dilorom", "Dilyora", "Dinara", "Diyora", "Dono", "Durdona", "E'zoza", "Elmira", "Emina", "Elnora", "Fariza", "Faina", "Farangiz", "Farida", "Faiza", "Farzona", "Fazilat", "Fotima", "Faxrinur", "Feruza", "Firuza", "Go\u2018zalxon", "Gavhar", "Go'zal", "Gulasal", "Gulbahor", "Gulchehra", "Gulhayo", "Guli", "Gulira'no", "Gulhida", "Guljahon", "Gulnoza", "Gulnora", "Gulmira", "Gulnoz", "Gulsanam", "Gulrux", "Guloyim", "Gulshod", "Habiba", "Hafiza", "Halima", "Hosila", "Hulkaroy", "Hurshida", "Husnora", "Husniya", "Ifora", "Inobat", "Ilmira", "Imona", "Indira", "Iymona", "Iroda", "Jasmina", "Jayrona", "Jannat", "Jamila", "Janona", "Jumagul", "Karomat", "Kamila", "Kamola", "Karima", "Kumush", "Komila", "Latifa", "Layli", "Laziza", "Lobar", "Leyla", "Lola", "Lolaxon", "Laylo", "Madina", "Maftuna", "Mahbuba", "Ma'rifat", "Madinabonu", "Maftuha", "Ma'mura", "Mahina", "Mahliyo", "Mahsuma", "Mahzuna", "Malika", "Maktuba", "Malikabonu", "Malohat", "Marg'uba", "Manzura", "Mashkura", "Marhabo", "Mariya", "Mastura", "Marhamat", "Mariyam", "Matluba", "Mavjuda", "Mavluda", "Maysara", "Mazluma", "Mehrinur", "Mehriniso", "Mohichexra", "Mohinur", "Mohira", "Movluda", "Mubina", "Muhayyo", "Mumtoza", "Muborak", "Munisa", "Mushtariy", "Muslima", "Muqaddas", "M\u0430ftun\u0430", "Nafisa", "Nastarin", "Nasiba", "Nigina", "Nodira", "Noila", "Nilufar", "Nodirabegim", "Nodiya", "Nozanin", "Nozima", "Nurgul", "Nuriya", "Odina", "Ohista", "Omina", "Oqgul", "Oqiloy", "Osiyo", "Orzigul", "Oydinoy", "Oygul", "Oysara", "Oysha", "Oysanam", "Oynisa", "Oyposhsha", "Oyxon", "Ozoda", "Pariniso", "Parviza", "Parigul", "Parizod", "Parizoda", "Pari", "Ra'no", "Rayhona", "Rayyona", "Risolat", "Robiya", "Risola", "Ro'za", "Rushana", "Ruxsora", "Ruxshona", "Sabinaxon", "Sabiya", "Sabrina", "Safina", "Safiya", "Saida", "Samina", "Samiya", "Samira", "Sanam", "Sanamoy", "Sanobar", "Sarvara", "Sarvinoz", "Sarvigul", "Sarviniso", "Sayohat", "Sayyora", "Senzora", "Sevinch", "Sitora", "Soliha", "Soraxon", "Sultona", "Solixa", "Sojida", "Sokina", "Taxmina", "Tamila", "Umira", "Umida", "Vasilat", "Vohida", "Vazira", "Visola", "Xabiba", "Xatira", "Xilola", "Xosiya", "Xonzoda", "Xusniya", "Xusnora", "Yasmina", "Yakzona", "Yasmina", "Yaxshigul", "Yorqinoy", "Yodgora", "Zahina", "Zamira", "Zarifa", "Zara", "Zarina", "Zarinabonu", "Zebonur", "Zebuniso", "Zaynab", "Zebiniso", "Zebo", "Zuhro", "Zilola", "Ziynat", "Zinnura", "Zohida", "Zuhra", "Zulayho", "Zulxumor", "Zulfizar", "Zulfiya", "O\u2018g\u2018iloy", "G\u2018uncha", "Shabnam", "Shahinabegim", "Shahnoza", "Shahribonu", "Shabbona", "Shahrizoda", "Shahina", "Shahlo", "Shahnura", "Shahruza", "Shaydo", "Shirin", "Shodiya", "Shohida", "Shukrona", "Shohista", "Shoyista", "Shahzoda", "Sheroza", "Charos",};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since Android throws once content
        // has been added; the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Must come before the lines below, which call methods on the bound views.
        initViews();
        // Both age counters start at 16, so a user who never touches them sends "16" for each age.
        manDate.setNumber(String.valueOf(16));
        womanDate.setNumber(String.valueOf(16));
        // Each suggestion row uses the platform's select_dialog_item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.this, android.R.layout.select_dialog_item, man_names);
        // With a threshold of 1, the suggestion list opens after the first typed character; typing
        // "Z" shows the names in man_names that start with it.
        edtMan.setThreshold(1);
        edtMan.setAdapter(adapter);
        edtMan.setTextColor(Color.parseColor("#E91E63"));
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(MainActivity.this, android.R.layout.select_dialog_item, woman_names);
        edtWoman.setThreshold(1);
        edtWoman.setAdapter(adapter1);
        edtWoman.setTextColor(Color.parseColor("#E91E63"));

        // Both calls only attach click listeners; the dialogs appear later, when the buttons are
        // tapped.
        exitApp();
        showInfo();
        testbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // names that are empty or made of digits only are rejected
                if (edtMan.getText().toString().trim().matches(regexStr)) {
                    edtMan.setError(getString(R.string.iltimos_ism_kiriting));
                    edtMan.setText("");
                }
                else if (edtWoman.getText().toString().trim().matches(regexStr)) {
                    edtWoman.setError(getString(R.string.iltimos_ism_kiriting));
                    edtWoman.setText("");
                }
                else if (edtMan.length() <= 0) {
                    edtMan.setError(getString(R.string.yigitning_ismini_kiriting));
                }
                else if (edtWoman.length() <= 0) {
                    edtWoman.setError(getString(R.string.yigitning_ismini_kiriting));
                }
                else {
                    // The names go forward untrimmed, so leading or trailing spaces reach the next
                    // screens.
                    String man_name = edtMan.getText().toString();
                    String woman_name = edtWoman.getText().toString();
                    // The ages are read at the moment of the tap, so the values currently shown on
                    // the counters are what gets sent.
                    man_age = manDate.getNumber();
                    woman_age = womanDate.getNumber();

                    manDate.setOnClickListener(new ElegantNumberButton.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            man_age = manDate.getNumber();
                        }
                    });
                    womanDate.setOnClickListener(new ElegantNumberButton.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            woman_age = womanDate.getNumber();
                        }
                    });
                    // The extra keys must match the names that loading reads with getStringExtra;
                    // a mismatched key would give null there.
                    Intent i = new Intent(getApplicationContext(), loading.class);
                    i.putExtra("man_name", man_name);
                    i.putExtra("woman_name", woman_name);
                    i.putExtra("man_age", man_age);
                    i.putExtra("woman_age", woman_age);
                    startActivity(i);
                    // The transition is applied right after startActivity so that it animates this
                    // switch between screens.
                    CustomIntent.customType(MainActivity.this, "bottom-to-up");
                    // Finishing removes this screen from the back stack, so pressing back on the
                    // next screen does not return here.
                    finish();
                }
            }
        });


    }
    /**
     * Looks up each view by its id in activity_main; an id missing from the layout leaves that
     * field null and causes a crash on first use.
     */
    private void initViews() {
        edtMan = findViewById(R.id.edtMan);
        edtWoman = findViewById(R.id.edtWoman);
        manDate = findViewById(R.id.manDate);
        womanDate = findViewById(R.id.womanDate);
        testbtn = findViewById(R.id.test_btn);
        exitBtn = findViewById(R.id.exit_btn);
        infoBtn = findViewById(R.id.infoBtn);
    }
    /**
     * Attaches a listener to the exit button. Its confirmation dialog can only be closed through
     * its two buttons: the positive one finishes the activity and the negative one just dismisses
     * the dialog.
     */
    public void exitApp() {
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.exit_title));
                builder.setMessage(getResources().getString(R.string.exit_message));
                builder.setIcon(R.drawable.exit);
                // Disables closing with back or an outside tap, so the user has to pick one of the
                // buttons.
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.xa), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Finishes only this activity; other activities on the task's stack are
                        // left as they are.
                        MainActivity.this.finish();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.yoq), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }
    /**
     * Attaches a listener to the info icon. It opens a dialog with title, message and icon that
     * can only be closed by its single OK button, which is set as the negative button and just
     * dismisses it.
     */
    public void showInfo() {
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.info_title));
                builder.setMessage(getResources().getString(R.string.info_message));
                // As in the exit dialog, back and outside taps do not close it.
                builder.setCancelable(false);
                builder.setIcon(R.drawable.info);
                builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }
}
